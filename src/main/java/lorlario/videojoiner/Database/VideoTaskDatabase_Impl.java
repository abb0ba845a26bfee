/*
 * Concrete database behind VideoTaskDatabase. createOpenHelper gives RoomOpenHelper a delegate
 * that creates, drops and validates the TaskModel schema and records the opened database. The open
 * helper factory then builds a helper from that callback. clearAllTables deletes every row inside
 * a transaction and refuses to run on the main thread. The invalidation tracker watches TaskModel,
 * and videoTaskDao builds the DAO lazily and only once.
 */
package lorlario.videojoiner.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import lorlario.videojoiner.Database.Dao.DaoVideoTask;
import lorlario.videojoiner.Database.Dao.DaoVideoTask_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class VideoTaskDatabase_Impl extends VideoTaskDatabase {
  /**
   * Volatile so that other threads reading it in videoTaskDao's unlocked fast path see a fully
   * built DAO.
   */
  private volatile DaoVideoTask _daoVideoTask;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version in the @Database annotation; the string passed after
    // the delegate must equal the value written to room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // videoid is an autoincrementing primary key; every other column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskModel` (`videoid` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` INTEGER, `key_id` TEXT, `command` TEXT, `progress` INTEGER, `title` TEXT, `duration` TEXT, `VideoSourcePath` TEXT, `VideoDestinationPath` TEXT, `type` TEXT, `commandString` TEXT, `subcommandString` TEXT, `subVideoSourcePathSub` TEXT, `totalDuration` INTEGER, `status` INTEGER, `selected` INTEGER, `imagePath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper compares this stored value with the one passed to its constructor on each
        // open and refuses to open the database if they differ.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0be7eb7a1a17f57b9ab4c224bee50a55\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays, and createAllTables rewrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `TaskModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added through the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for RoomDatabase, then lets the invalidation tracker set itself
        // up on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema after a migration. Each column gives its name, SQL type, not-null flag
        // and primary key position; only videoid has position 1, and 0 means the column is not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsTaskModel = new HashMap<String, TableInfo.Column>(17);
        _columnsTaskModel.put("videoid", new TableInfo.Column("videoid", "INTEGER", false, 1));
        _columnsTaskModel.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", false, 0));
        _columnsTaskModel.put("key_id", new TableInfo.Column("key_id", "TEXT", false, 0));
        _columnsTaskModel.put("command", new TableInfo.Column("command", "TEXT", false, 0));
        _columnsTaskModel.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0));
        _columnsTaskModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTaskModel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsTaskModel.put("VideoSourcePath", new TableInfo.Column("VideoSourcePath", "TEXT", false, 0));
        _columnsTaskModel.put("VideoDestinationPath", new TableInfo.Column("VideoDestinationPath", "TEXT", false, 0));
        _columnsTaskModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTaskModel.put("commandString", new TableInfo.Column("commandString", "TEXT", false, 0));
        _columnsTaskModel.put("subcommandString", new TableInfo.Column("subcommandString", "TEXT", false, 0));
        _columnsTaskModel.put("subVideoSourcePathSub", new TableInfo.Column("subVideoSourcePathSub", "TEXT", false, 0));
        _columnsTaskModel.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", false, 0));
        _columnsTaskModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsTaskModel.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0));
        _columnsTaskModel.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskModel = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoTaskModel = new TableInfo("TaskModel", _columnsTaskModel, _foreignKeysTaskModel);
        final TableInfo _existingTaskModel = TableInfo.read(_db, "TaskModel");
        // Any difference from the table actually on disk, as read by TableInfo.read, in columns,
        // types, nullability, key positions or foreign keys throws.
        if (! _infoTaskModel.equals(_existingTaskModel)) {
          throw new IllegalStateException("Migration didn't properly handle TaskModel(lorlario.videojoiner.model.TaskModel).\n"
                  + " Expected:\n" + _infoTaskModel + "\n"
                  + " Found:\n" + _existingTaskModel);
        }
      }
    }, "0be7eb7a1a17f57b9ab4c224bee50a55");
    // The helper opens the file named by the builder's configuration and reports create, open and
    // upgrade events through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only when setTransactionSuccessful has run, so
      // a failed delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TaskModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on TaskModel are notified when this table changes.
    return new InvalidationTracker(this, "TaskModel");
  }

  @Override
  public DaoVideoTask videoTaskDao() {
    // Fast path without locking once the DAO exists.
    if (_daoVideoTask != null) {
      return _daoVideoTask;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two threads racing here do not build two DAOs.
        if(_daoVideoTask == null) {
          _daoVideoTask = new DaoVideoTask_Impl(this);
        }
        return _daoVideoTask;
      }
    }
  }
}
