/*
 * Describes one file on storage: its display title, absolute path, an int type and the folder name
 * shown under the title. type and folder are set only through the constructor.
 */
package com.fenvidor.erhrth.phoneban.entity;

public class DocumentModel {

    private String title;
    private String path;
    private int type;
    private String folder;

    public DocumentModel(String title, String path, int type, String folder) {
        this.title = title;
        this.path = path;
        this.type = type;
        this.folder = folder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolder() {
        return folder;
    }
}
