/*
 * Models a response whose InnerData holds two Article lists, a list of MenuData, branch and
 * context strings, and an int size. The fields are public and also have getters. getContent_list
 * and getMenu_list store and return a new empty list when null, while getList returns its field as
 * is.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

public class DailyYunnanList extends NetResponse {

    /**
     * getData returns this field directly, so it stays null until it is set or parsed.
     */
    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    public static class InnerData {

        /**
         * Because these fields are public, code that reads them directly skips the getters' null
         * handling. For example, branch read as a field can be null, while getBranch returns "".
         */
        public String branch;
        public ArrayList<Article> content_list;
        public String context;
        public ArrayList<Article> list;
        public ArrayList<MenuData> menu_list;
        /**
         * size is stored as received; nothing here computes it from either list.
         */
        public int size;

        public String getBranch() {
            return branch == null ? "" : branch;
        }

        public ArrayList<Article> getContent_list() {
            if (content_list == null) {
                content_list = new ArrayList<>();
            }
            return content_list;
        }

        public String getContext() {
            return context == null ? "" : context;
        }

        public void setContent_list(ArrayList<Article> content_list) {
            this.content_list = content_list;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        /**
         * Unlike getContent_list, this creates no empty list, so it returns null when list was
         * never filled.
         */
        public ArrayList<Article> getList() {
            return list;
        }

        public ArrayList<MenuData> getMenu_list() {
            if (menu_list == null) {
                menu_list = new ArrayList<>();
            }
            return menu_list;
        }

        public int getSize() {
            return size;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setList(ArrayList<Article> list) {
            this.list = list;
        }

        public void setMenu_list(ArrayList<MenuData> menu_list) {
            this.menu_list = menu_list;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
