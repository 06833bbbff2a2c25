/*
 * One row of the home list: either a date header built from time or a document built from a
 * DocModel, never both.
 */
package com.fenvidor.erhrth.phoneban.entity;

public class Main1Model {

    private String time;
    private DocModel model;

    public Main1Model(String time) {
        this.time = time;
    }

    public Main1Model(DocModel model) {
        this.model = model;
    }

    public String getTime() {
        return time;
    }

    public DocModel getModel() {
        return model;
    }
}
