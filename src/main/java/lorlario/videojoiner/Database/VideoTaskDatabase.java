/*
 * Room database holding the TaskModel table, with field conversion through ItemConverters.
 * getAppDatabase lazily builds one instance from the application context and stores it in a static
 * field. destroyInstance only drops that reference, so the next call builds a new one.
 * videoTaskDao gives the data access object.
 */
package lorlario.videojoiner.Database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import lorlario.videojoiner.Database.Dao.DaoVideoTask;
import lorlario.videojoiner.Database.TypeConverter.ItemConverters;
import lorlario.videojoiner.model.TaskModel;

@Database(entities = {TaskModel.class},
        version = 1,
        exportSchema = false)
@TypeConverters({ItemConverters.class})
public abstract class VideoTaskDatabase extends RoomDatabase {

    // Null until the first getAppDatabase call, and again after destroyInstance.
    static private VideoTaskDatabase INSTANCE;

    public static VideoTaskDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), VideoTaskDatabase.class, "AVconvert")
                    // allow queries on the main thread.
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }


    public abstract DaoVideoTask videoTaskDao();
}
