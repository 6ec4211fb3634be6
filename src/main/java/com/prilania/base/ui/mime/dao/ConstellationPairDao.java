package com.prilania.base.ui.mime.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.prilania.base.entity.ConstellationInfo;

/**
 * REPLACE deletes the conflicting row and inserts the new one.
 */
@Dao
public interface ConstellationPairDao {

    /** The JSON's cid is the key, so seeing the same pair again replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ConstellationInfo info);
}
