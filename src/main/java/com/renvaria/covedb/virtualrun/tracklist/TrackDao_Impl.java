/*
 * Maps TrackEntity objects to and from rows of the tracksdata table in a Room database. Writes go
 * through one EntityInsertionAdapter, built in the constructor, whose bind method fills fourteen
 * columns in a fixed order; each insert method wraps its write in its own transaction. Reads
 * rebuild TrackEntity objects column by column from a cursor. getDownloadedTracks runs once on the
 * calling thread, while getAllTracks and getTrackById return LiveData that registers a table
 * observer on its first computation and runs its query again whenever tracksdata is invalidated.
 * All three readers repeat the same column-to-setter mapping, so a change to the entity's fields
 * has to be made in the insert statement, in bind and in each reader.
 */
package com.renvaria.covedb.virtualrun.tracklist;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.renvaria.covedb.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TrackDao_Impl implements TrackDao {
  /**
   * Supplies the transactions, the queries and the invalidation tracker that the LiveData readers
   * subscribe to.
   */
  private final RoomDatabase database;

  /**
   * Created once and reused by both insert methods; it holds the REPLACE statement and the bind
   * logic defined in the constructor.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public TrackDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter calls bind once for each entity passed to insert, so the placeholder numbers in
    // bind must follow the column list in createQuery exactly.
    this.insertionAdapter = new EntityInsertionAdapter<TrackEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a stored row with the same trackId and writes the new one, so
        // inserting trackId 7 with downloadedProgress 0 over a stored trackId 7 at progress 80
        // leaves progress 0; every column is replaced, not just the ones that changed.
        return "INSERT OR REPLACE INTO `tracksdata`(`trackId`,`trackName`,`trackDesc`,`bannerName`,`mediaImgUrl`,`mediaUrl`,`bannerDuration`,`mediaDuration`,`isDownloaded`,`trackPath`,`isDownloading`,`downloadedProgress`,`downloadId`,`downloaded_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackEntity value) {
        // Placeholders are 1-based and follow the column order above; nullable strings bind SQL
        // NULL instead of passing null to bindString.
        stmt.bindLong(1, value.getTrackId());
        if (value.getTrackName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackName());
        }
        if (value.getTrackDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackDesc());
        }
        if (value.getBannerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerName());
        }
        if (value.getMediaImgUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaImgUrl());
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaUrl());
        }
        // Primitive int and long fields cannot be null, so they are bound directly, and a field
        // never set is stored as 0.
        stmt.bindLong(7, value.getBannerDuration());
        stmt.bindLong(8, value.getMediaDuration());
        final int _tmpDownloadedFlag;
        // Booleans are stored as 1 or 0; getDownloadedTracks filters on isDownloaded = 1, which
        // relies on true being written as exactly 1.
        _tmpDownloadedFlag = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(9, _tmpDownloadedFlag);
        if (value.getTrackPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrackPath());
        }
        final int _tmpDownloadingFlag;
        _tmpDownloadingFlag = value.isDownloading() ? 1 : 0;
        stmt.bindLong(11, _tmpDownloadingFlag);
        stmt.bindLong(12, value.getDownloadedProgress());
        stmt.bindLong(13, value.getDownloadId());
        // downloadedDate goes through TimestampConverter; when that yields null the column is
        // NULL, and getAllTracks sorts such rows after every dated row.
        final Long _tmpDownloadedTimestamp = TimestampConverter.toLong(value.downloadedDate);
        if (_tmpDownloadedTimestamp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmpDownloadedTimestamp);
        }
      }
    };
  }

  /**
   * Writes the whole list in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls every row back, so either all tracks are stored or none are.
   * An empty list commits a transaction with no changes.
   */
  @Override
  public void insertAllTrackListData(List<TrackEntity> tracks) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(tracks);
      database.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed; without it, an insert
      // that throws would leave the transaction open on this connection.
      database.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insertAllTrackListData for a single entity; a stored row
   * with the same trackId is replaced.
   */
  @Override
  public void insertTrackListData(TrackEntity track) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(track);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the query synchronously on the calling thread and returns a plain list that does not
   * update when the table changes. Only rows whose isDownloaded column equals 1 are returned, and
   * an empty result gives an empty list, not null.
   */
  @Override
  public List<TrackEntity> getDownloadedTracks() {
    final String _sql = "SELECT * FROM tracksdata WHERE isDownloaded = 1";
    // The second argument is the number of bound parameters, zero here; the statement comes from a
    // shared pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
      final int _cursorIndexOfTrackName = _cursor.getColumnIndexOrThrow("trackName");
      final int _cursorIndexOfTrackDesc = _cursor.getColumnIndexOrThrow("trackDesc");
      final int _cursorIndexOfBannerName = _cursor.getColumnIndexOrThrow("bannerName");
      final int _cursorIndexOfMediaImgUrl = _cursor.getColumnIndexOrThrow("mediaImgUrl");
      final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("mediaUrl");
      final int _cursorIndexOfBannerDuration = _cursor.getColumnIndexOrThrow("bannerDuration");
      final int _cursorIndexOfMediaDuration = _cursor.getColumnIndexOrThrow("mediaDuration");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfTrackPath = _cursor.getColumnIndexOrThrow("trackPath");
      final int _cursorIndexOfIsDownloading = _cursor.getColumnIndexOrThrow("isDownloading");
      final int _cursorIndexOfDownloadedProgress = _cursor.getColumnIndexOrThrow("downloadedProgress");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadedDate = _cursor.getColumnIndexOrThrow("downloaded_date");
      // Sized from the row count so the list does not have to grow while rows are added.
      final List<TrackEntity> _result = new ArrayList<TrackEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackEntity _item;
        _item = new TrackEntity();
        final int _tmpTrackId;
        _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpTrackName;
        _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
        _item.setTrackName(_tmpTrackName);
        final String _tmpTrackDesc;
        _tmpTrackDesc = _cursor.getString(_cursorIndexOfTrackDesc);
        _item.setTrackDesc(_tmpTrackDesc);
        final String _tmpBannerName;
        _tmpBannerName = _cursor.getString(_cursorIndexOfBannerName);
        _item.setBannerName(_tmpBannerName);
        final String _tmpMediaImgUrl;
        _tmpMediaImgUrl = _cursor.getString(_cursorIndexOfMediaImgUrl);
        _item.setMediaImgUrl(_tmpMediaImgUrl);
        final String _tmpMediaUrl;
        _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        _item.setMediaUrl(_tmpMediaUrl);
        final int _tmpBannerDuration;
        _tmpBannerDuration = _cursor.getInt(_cursorIndexOfBannerDuration);
        _item.setBannerDuration(_tmpBannerDuration);
        final int _tmpMediaDuration;
        _tmpMediaDuration = _cursor.getInt(_cursorIndexOfMediaDuration);
        _item.setMediaDuration(_tmpMediaDuration);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // Any nonzero value reads as true, so a stored 2 would still give isDownloaded true.
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        _item.setDownloaded(_tmpIsDownloaded);
        final String _tmpTrackPath;
        _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        _item.setTrackPath(_tmpTrackPath);
        final boolean _tmpIsDownloading;
        final int _tmpDownloadingFlag;
        _tmpDownloadingFlag = _cursor.getInt(_cursorIndexOfIsDownloading);
        _tmpIsDownloading = _tmpDownloadingFlag != 0;
        _item.setDownloading(_tmpIsDownloading);
        final int _tmpDownloadedProgress;
        _tmpDownloadedProgress = _cursor.getInt(_cursorIndexOfDownloadedProgress);
        _item.setDownloadedProgress(_tmpDownloadedProgress);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Date _tmpDownloadedDate;
        final Long _tmpDownloadedTimestamp;
        // getLong returns a primitive and cannot report NULL, so isNull is checked first to keep a
        // missing date as null.
        if (_cursor.isNull(_cursorIndexOfDownloadedDate)) {
          _tmpDownloadedTimestamp = null;
        } else {
          _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedDate);
        }
        _tmpDownloadedDate = TimestampConverter.toDate(_tmpDownloadedTimestamp);
        _item.downloadedDate = _tmpDownloadedDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that rebuilds the full list, newest downloaded_date first, each time
   * tracksdata changes. Rows with a NULL downloaded_date come last, because SQLite treats NULL as
   * smaller than any value, so a track that was never downloaded appears after every dated one.
   */
  @Override
  public LiveData<List<TrackEntity>> getAllTracks() {
    final String _sql = "SELECT * FROM tracksdata ORDER BY downloaded_date DESC";
    // Acquired once and shared by every recomputation, so it is released in finalize below instead
    // of after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TrackEntity>>() {
      // Kept in a field because the invalidation tracker holds the observer only weakly; this
      // reference keeps it alive for as long as this LiveData source exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TrackEntity> compute() {
        // The observer is registered on the first compute, so nothing listens for table changes
        // until the LiveData is first computed; the null check stops later recomputations from
        // adding duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tracksdata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached value stale, so ComputableLiveData schedules compute again; that
              // runs the query again and posts the new list.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          final int _cursorIndexOfTrackName = _cursor.getColumnIndexOrThrow("trackName");
          final int _cursorIndexOfTrackDesc = _cursor.getColumnIndexOrThrow("trackDesc");
          final int _cursorIndexOfBannerName = _cursor.getColumnIndexOrThrow("bannerName");
          final int _cursorIndexOfMediaImgUrl = _cursor.getColumnIndexOrThrow("mediaImgUrl");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("mediaUrl");
          final int _cursorIndexOfBannerDuration = _cursor.getColumnIndexOrThrow("bannerDuration");
          final int _cursorIndexOfMediaDuration = _cursor.getColumnIndexOrThrow("mediaDuration");
          final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
          final int _cursorIndexOfTrackPath = _cursor.getColumnIndexOrThrow("trackPath");
          final int _cursorIndexOfIsDownloading = _cursor.getColumnIndexOrThrow("isDownloading");
          final int _cursorIndexOfDownloadedProgress = _cursor.getColumnIndexOrThrow("downloadedProgress");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfDownloadedDate = _cursor.getColumnIndexOrThrow("downloaded_date");
          final List<TrackEntity> _result = new ArrayList<TrackEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackEntity _item;
            _item = new TrackEntity();
            final int _tmpTrackId;
            _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            _item.setTrackId(_tmpTrackId);
            final String _tmpTrackName;
            _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            _item.setTrackName(_tmpTrackName);
            final String _tmpTrackDesc;
            _tmpTrackDesc = _cursor.getString(_cursorIndexOfTrackDesc);
            _item.setTrackDesc(_tmpTrackDesc);
            final String _tmpBannerName;
            _tmpBannerName = _cursor.getString(_cursorIndexOfBannerName);
            _item.setBannerName(_tmpBannerName);
            final String _tmpMediaImgUrl;
            _tmpMediaImgUrl = _cursor.getString(_cursorIndexOfMediaImgUrl);
            _item.setMediaImgUrl(_tmpMediaImgUrl);
            final String _tmpMediaUrl;
            _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            _item.setMediaUrl(_tmpMediaUrl);
            final int _tmpBannerDuration;
            _tmpBannerDuration = _cursor.getInt(_cursorIndexOfBannerDuration);
            _item.setBannerDuration(_tmpBannerDuration);
            final int _tmpMediaDuration;
            _tmpMediaDuration = _cursor.getInt(_cursorIndexOfMediaDuration);
            _item.setMediaDuration(_tmpMediaDuration);
            final boolean _tmpIsDownloaded;
            final int _tmpDownloadedFlag;
            _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmpDownloadedFlag != 0;
            _item.setDownloaded(_tmpIsDownloaded);
            final String _tmpTrackPath;
            _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            _item.setTrackPath(_tmpTrackPath);
            final boolean _tmpIsDownloading;
            final int _tmpDownloadingFlag;
            _tmpDownloadingFlag = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmpDownloadingFlag != 0;
            _item.setDownloading(_tmpIsDownloading);
            final int _tmpDownloadedProgress;
            _tmpDownloadedProgress = _cursor.getInt(_cursorIndexOfDownloadedProgress);
            _item.setDownloadedProgress(_tmpDownloadedProgress);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            _item.setDownloadId(_tmpDownloadId);
            final Date _tmpDownloadedDate;
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedDate)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedDate);
            }
            _tmpDownloadedDate = TimestampConverter.toDate(_tmpDownloadedTimestamp);
            _item.downloadedDate = _tmpDownloadedDate;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired for the next
          // recomputation.
          _cursor.close();
        }
      }

      // Releases the pooled statement when this object is garbage collected, since no single
      // compute call owns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData holding the row whose trackId equals the given string, or null when no row
   * matches, and recomputes whenever tracksdata changes. A null trackId binds SQL NULL, and
   * trackId=NULL is never true, so that LiveData always holds null.
   */
  @Override
  public LiveData<TrackEntity> getTrackById(String trackId) {
    final String _sql = "SELECT * FROM tracksdata where trackId=?";
    // One parameter slot, filled at index 1 before the LiveData is built, so every recomputation
    // reuses the same bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    return new ComputableLiveData<TrackEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TrackEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tracksdata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfTrackId = _cursor.getColumnIndexOrThrow("trackId");
          final int _cursorIndexOfTrackName = _cursor.getColumnIndexOrThrow("trackName");
          final int _cursorIndexOfTrackDesc = _cursor.getColumnIndexOrThrow("trackDesc");
          final int _cursorIndexOfBannerName = _cursor.getColumnIndexOrThrow("bannerName");
          final int _cursorIndexOfMediaImgUrl = _cursor.getColumnIndexOrThrow("mediaImgUrl");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("mediaUrl");
          final int _cursorIndexOfBannerDuration = _cursor.getColumnIndexOrThrow("bannerDuration");
          final int _cursorIndexOfMediaDuration = _cursor.getColumnIndexOrThrow("mediaDuration");
          final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
          final int _cursorIndexOfTrackPath = _cursor.getColumnIndexOrThrow("trackPath");
          final int _cursorIndexOfIsDownloading = _cursor.getColumnIndexOrThrow("isDownloading");
          final int _cursorIndexOfDownloadedProgress = _cursor.getColumnIndexOrThrow("downloadedProgress");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfDownloadedDate = _cursor.getColumnIndexOrThrow("downloaded_date");
          final TrackEntity _result;
          // Only the first row is read; since trackId is the primary key, at most one row can
          // match anyway.
          if(_cursor.moveToFirst()) {
            _result = new TrackEntity();
            final int _tmpTrackId;
            _tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
            _result.setTrackId(_tmpTrackId);
            final String _tmpTrackName;
            _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            _result.setTrackName(_tmpTrackName);
            final String _tmpTrackDesc;
            _tmpTrackDesc = _cursor.getString(_cursorIndexOfTrackDesc);
            _result.setTrackDesc(_tmpTrackDesc);
            final String _tmpBannerName;
            _tmpBannerName = _cursor.getString(_cursorIndexOfBannerName);
            _result.setBannerName(_tmpBannerName);
            final String _tmpMediaImgUrl;
            _tmpMediaImgUrl = _cursor.getString(_cursorIndexOfMediaImgUrl);
            _result.setMediaImgUrl(_tmpMediaImgUrl);
            final String _tmpMediaUrl;
            _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            _result.setMediaUrl(_tmpMediaUrl);
            final int _tmpBannerDuration;
            _tmpBannerDuration = _cursor.getInt(_cursorIndexOfBannerDuration);
            _result.setBannerDuration(_tmpBannerDuration);
            final int _tmpMediaDuration;
            _tmpMediaDuration = _cursor.getInt(_cursorIndexOfMediaDuration);
            _result.setMediaDuration(_tmpMediaDuration);
            final boolean _tmpIsDownloaded;
            final int _tmpDownloadedFlag;
            _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmpDownloadedFlag != 0;
            _result.setDownloaded(_tmpIsDownloaded);
            final String _tmpTrackPath;
            _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            _result.setTrackPath(_tmpTrackPath);
            final boolean _tmpIsDownloading;
            final int _tmpDownloadingFlag;
            _tmpDownloadingFlag = _cursor.getInt(_cursorIndexOfIsDownloading);
            _tmpIsDownloading = _tmpDownloadingFlag != 0;
            _result.setDownloading(_tmpIsDownloading);
            final int _tmpDownloadedProgress;
            _tmpDownloadedProgress = _cursor.getInt(_cursorIndexOfDownloadedProgress);
            _result.setDownloadedProgress(_tmpDownloadedProgress);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            _result.setDownloadId(_tmpDownloadId);
            final Date _tmpDownloadedDate;
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedDate)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedDate);
            }
            _tmpDownloadedDate = TimestampConverter.toDate(_tmpDownloadedTimestamp);
            _result.downloadedDate = _tmpDownloadedDate;
          } else {
            // No match gives a null value, not an exception, so observers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
