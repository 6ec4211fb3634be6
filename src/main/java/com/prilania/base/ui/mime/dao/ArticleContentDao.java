/*
 * Room access to the article_content table: insertAll adds a batch of rows, and getByArticleId
 * returns the rows of one article sorted by contentId.
 */
package com.prilania.base.ui.mime.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.base.entity.ArticleContent;

import java.util.List;

@Dao
public interface ArticleContentDao {

    @Insert
    void insertAll(List<ArticleContent> contents);

    /** One article's rows, in the order they were inserted. */
    @Query("SELECT * FROM article_content WHERE articleId = :articleId ORDER BY contentId")
    List<ArticleContent> getByArticleId(long articleId);
}
