/*
 * LitePal record whose fields map to table columns; it is also Serializable so DocEditorActivity
 * can receive it as an intent extra.
 */
package com.fenvidor.erhrth.phoneban.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A document the user wrote; content is the path of the file that holds its body.
 */
public class DocModel extends LitePalSupport implements Serializable {

    /**
     * There is no setter: LitePal fills id when the record is saved, and HomeTest matches records
     * across screens by it.
     */
    private long id;
    private String title;
    private String content;
    /**
     * Day text written by DocEditorActivity.save.
     */
    private String time;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
