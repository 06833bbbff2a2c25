/*
 * Holds a video title and its stream URL.
 */
package com.fenvidor.erhrth.phoneban.entity;

import java.util.ArrayList;
import java.util.List;

public class DataModel {

    public String title;
    public String rawUrl;

    public DataModel(String title, String rawUrl) {
        this.title = title;
        this.rawUrl = rawUrl;
    }

    /**
     * Builds a fresh five-entry list on each call, so callers may change it freely;
     * MainActivityTest uses entry 1 to check the player launch.
     */
    public static List<DataModel> getHot() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("文档排版基础", "https://video.example/hot/1.mp4"));
        list.add(new DataModel("表格公式入门", "https://video.example/hot/2.mp4"));
        list.add(new DataModel("演示文稿动画", "https://video.example/hot/3.mp4"));
        list.add(new DataModel("PDF 转换技巧", "https://video.example/hot/4.mp4"));
        list.add(new DataModel("手机办公指南", "https://video.example/hot/5.mp4"));
        return list;
    }
}
