/*
 * Room row for one piece of an article's content, linked by articleId to a row of the article
 * table. Deleting that article row also deletes these rows through the cascade.
 */
package com.prilania.base.entity;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "article_content",
        foreignKeys = @ForeignKey(
                entity = ArticleEntity.class,
                parentColumns = "id",
                childColumns = "articleId",
                onDelete = ForeignKey.CASCADE
        ),
        indices = {@Index("articleId")}
)
public class ArticleContent {
    // Zero until Room inserts the row and assigns an id. Room fills it on insert and on load
    // through setContentId.
    @PrimaryKey(autoGenerate = true)
    private long contentId;

    private long articleId; // 外键，关联Article的id

    private String type;

    private String body;

    // articleId must match an existing article id, or the insert fails on the foreign key.
    public ArticleContent(long articleId, String type, String body) {
        this.articleId = articleId;
        this.type = type;
        this.body = body;
    }

    public long getContentId() {
        return contentId;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getBody() {
        return body;
    }

    public void setContentId(long id) {
        this.contentId = id;
    }

    public String getType() {
        return type;
    }
}
