package com.bralera.yyn.model;

/**
 * A row of the list under a live stream: a recommended stream (article) or a comment.
 */
public class LiveDetailItem {

    public enum ItemType {
        LIVE_RECOMMEND,
        LIVE_COMMENT
    }

    private ItemType itemType;
    private Article article;
    private Comment comment;

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
