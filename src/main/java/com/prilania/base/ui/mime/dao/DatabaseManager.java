/*
 * The app's Room database over four entity tables. getInstance builds it once per process, and the
 * DAO getters declared below hand out its data access objects.
 */
package com.prilania.base.ui.mime.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.base.entity.ArticleContent;
import com.prilania.base.entity.ArticleEntity;
import com.prilania.base.entity.ConstellationInfo;
import com.prilania.base.entity.DiaryEntity;

/**
 * The app's one Room database. Main-thread queries are allowed, as the screens query on the main
 * thread.
 */
@Database(entities = {ArticleEntity.class, ArticleContent.class, DiaryEntity.class, ConstellationInfo.class},
        version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static final String DB_NAME = "app_database.db";

    // volatile, so a thread that sees a non-null instance also sees it fully built. The
    // double-checked locking in getInstance relies on this.
    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context) {
        // The outer check skips the lock once the database is built. The inner check, taken under
        // the lock, stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // The application context is used rather than the caller's, so an Activity
                    // passed in is not held by the static instance.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ArticleDao getArticleDao();

    public abstract ArticleContentDao getArticleContentDao();

    public abstract DiaryDao getDiaryDao();

    public abstract ConstellationPairDao getConstellationPairDao();
}
