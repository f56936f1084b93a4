/*
 * Holds one news item or promotion as text fields. type marks which of the two it is, and content
 * carries markup rather than plain text.
 */
package com.alsatix.kasmagline.objects;

/**
 * A news item or a promotion; type tells them apart.
 */
public class NewsAndPromotion {
    private String id;
    private String title;
    private String description;
    private String image;
    /**
     * To display this, it needs Html.fromHtml or a WebView. Set straight into a TextView, the tags
     * appear as literal text.
     */
    private String content;
    /**
     * Kept exactly as received; no date format is imposed or checked here.
     */
    private String dateCreated;
    private String type;
    private String author;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * HTML text of the item.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
