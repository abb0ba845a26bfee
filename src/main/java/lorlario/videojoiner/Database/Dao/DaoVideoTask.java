/*
 * Room data-access interface for the TaskModel table. It inserts, updates and deletes rows, and
 * reads them either as plain lists or as LiveData that Room re-emits whenever the table changes.
 * Rows are looked up by the key_id column or filtered by an integer status, so callers can watch
 * only the tasks in one state.
 */
package lorlario.videojoiner.Database.Dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import lorlario.videojoiner.model.TaskModel;

import java.util.List;

@Dao
public interface DaoVideoTask {
    @Insert
    void insertMultipleRecord(TaskModel... mainData);

    @Insert
    void insertMultipleListRecord(List<TaskModel> data);

    @Query("SELECT * FROM TaskModel")
    List<TaskModel> fetchAllData();

    @Query("SELECT * FROM TaskModel")
    LiveData<List<TaskModel>> fetchAllDataLive();

    @Query("SELECT * FROM TaskModel WHERE status =:status")
    LiveData<List<TaskModel>> fetchCurrentTaskLive(int status);

    @Query("SELECT * FROM TaskModel WHERE status =:status")
    List<TaskModel> fetchCurrentTask(int status);

    /**
     * Removes every row at once, unlike the deleteRecord overloads, which remove only matching
     * rows.
     */
    @Query("DELETE FROM TaskModel")
    void nukeTable();

    @Query("DELETE FROM TaskModel WHERE key_id = :id")
    void deleteRecord(String id);

    @Delete
    void deleteRecord(TaskModel taskModel);

    /**
     * Returns null when no row has this key_id.
     */
    @Query("SELECT * FROM TaskModel WHERE key_id =:key_id")
    TaskModel getSingleRecord(String key_id);

    @Insert
    void insertOnlySingleRecord(TaskModel taskModel);

    @Update
    void updateRecord(TaskModel taskModel);

}
