/*
 * Room access to the article table: the whole table as a list or as LiveData, clearing it,
 * inserting a row and raising a row's readCount.
 */
package com.prilania.base.ui.mime.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.base.entity.ArticleEntity;

import java.util.List;

@Dao
public interface ArticleDao {

    @Query("SELECT * FROM article")
    List<ArticleEntity> getAll();

    @Query("DELETE FROM article")
    void deleteAll();

    /** Returns the id the new row was given. */
    @Insert
    long insert(ArticleEntity article);

    /**
     * Room re-runs this query and emits again whenever the article table changes, so an
     * increaseReadCount update reaches observers.
     */
    @Query("SELECT * FROM article")
    LiveData<List<ArticleEntity>> getAllLiveData();

    /**
     * The increment happens inside SQL, with no read-modify-write in Java. An id that matches no
     * row changes nothing.
     */
    @Query("UPDATE article SET readCount = readCount + 1 WHERE id = :id")
    void increaseReadCount(long id);
}
