package com.prilania.base.ui.mime.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prilania.base.entity.DiaryEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

/**
 * An abstract class rather than an interface, so getAllDiaries can wrap the Room query in a
 * Flowable without room-rxjava3.
 */
@Dao
public abstract class DiaryDao {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM diary_entity WHERE id = :id")
    public abstract DiaryEntity getDiaryById(long id);

    /**
     * Returns the id the new row was given.
     */
    @Insert
    public abstract long insert(DiaryEntity diary);

    @Update
    public abstract void update(DiaryEntity diary);

    @Delete
    public abstract void delete(DiaryEntity diary);

    @Query("SELECT * FROM diary_entity")
    public abstract List<DiaryEntity> getAll();

    /** Emits the whole list once, on the subscribing thread, and completes. */
    public Flowable<List<DiaryEntity>> getAllDiaries() {
        // The query runs when the Flowable is subscribed, not when it is created. Each
        // subscription queries again, and later inserts, updates or deletes are only seen by
        // subscribing again.
        return Flowable.fromCallable(this::getAll);
    }
}
