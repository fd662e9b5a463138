/*
 * Stores and loads TimeLineData entries in the single timelinedata table through Room. Each
 * entry's optional CheckIn, Fitness, Sleep, Cheer and Badge parts are flattened into one row of 36
 * columns on write and rebuilt on read. Writes go through an insertion adapter, a deletion adapter
 * and one shared UPDATE statement, all built in the constructor. Each write runs inside a
 * transaction that is marked successful only after its statement returns. Four reads return
 * LiveData that registers an invalidation observer on the table during its first computation and
 * re-queries whenever the table changes; four others query synchronously on the caller's thread
 * and release their query object before returning. Every full-row read uses the same rule: a part
 * whose columns are all NULL comes back as null, and otherwise a new part object is filled from
 * its columns, with check-in lists parsed from strings by ConvertorsMediaList.
 */
package com.renvaria.covedb.timeline;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.renvaria.covedb.ConvertorsMediaList;
import com.renvaria.covedb.timeline.model.Badge;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.covedb.timeline.model.Cheer;
import com.renvaria.covedb.timeline.model.Fitness;
import com.renvaria.covedb.timeline.model.Sleep;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements every TimeLineDataDao operation against the timelinedata table of the database passed
 * to the constructor. The instance keeps no rows between calls. Its state is the database handle
 * and three reusable write helpers. Each LiveData it returns keeps its own query object and table
 * observer for as long as that LiveData is reachable.
 */
public class TimeLineDataDao_Impl implements TimeLineDataDao {
    /**
     * Handle for transactions, cursors and the invalidation tracker. Every write brackets its
     * statement with beginTransaction and endTransaction on this object, and every LiveData reader
     * registers its table observer with this object's tracker, so a change to timelinedata made
     * through this database reaches those readers.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its 36-position binder. Both insert and insertAll
     * use it, so a change to the column list or to the binding order affects single writes and
     * batch writes alike.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTimeLineData;

    /**
     * Holds the DELETE keyed on timestamp alone. The entry passed in contributes only its
     * timestamp field, so any row with that timestamp is removed, whatever its other 35 columns
     * hold.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTimeLineData;

    /**
     * Shared UPDATE used only by updateLogIdFor. That method acquires the compiled statement and
     * hands it back with release in its finally block, so the statement can be used again on the
     * next call even after a failed update.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLogIdFor;

    /**
     * Only stores the database and creates the three helpers. No SQL runs here; each helper keeps
     * its query text and compiles the statement from the database when it is first used.
     */
    public TimeLineDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs the fixed SQL from createQuery with bind, which it calls
        // once per entry just before executing. Because of OR REPLACE, an insert that would break
        // a uniqueness constraint of the table first removes the conflicting row, so writing an
        // entry again overwrites the stored row instead of raising an error.
        this.__insertionAdapterOfTimeLineData = new EntityInsertionAdapter<TimeLineData>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder positions used in bind: logId is 1,
                // timestamp 2, date 3, type 4, check-in 5 to 19, fitness 20 to 23, sleep 24 to 28,
                // cheer 29 to 32 and badge 33 to 36. Adding or moving a column means changing this
                // list, the number of question marks and every index in bind together.
                return "INSERT OR REPLACE INTO `timelinedata`(`logId`,`timestamp`,`date`,`timeline_data_type`,`latitude`,`longitude`,`locality`,`address`,`place_id`,`placeName`,`placeVicivity`,`placeSelectedTime`,`predictedplace_id`,`predictedplaceName`,`predictedplaceVicivity`,`predictedplaceSelectedTime`,`photoes`,`mediaListBeanList`,`predictedMediaListBeans`,`stepsValue`,`stepstarget`,`calories`,`distance`,`sleepValue`,`deepSleep`,`lightSleep`,`awake`,`sleeptarget`,`cheerSenderName`,`cheertype`,`fitnessMessageId`,`buddyMessage`,`badgeType`,`badgeTitle`,`badgeDesc`,`badgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 36 for one entry in createQuery's order. Text fields are
            // null-checked one by one, so a null field becomes SQL NULL. Each optional part is
            // checked once as a whole: a null part binds NULL to every one of its columns, which
            // is exactly the pattern the readers test for when deciding to return that part as
            // null.
            @Override
            public void bind(SupportSQLiteStatement stmt, TimeLineData value) {
                // A null logId is stored as NULL. Rows stored that way are the ones
                // getAllTimeLineEntriesNoLogId returns, until updateLogIdFor gives them a value.
                if (value.logId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.logId);
                }
                // timestamp is bound with no null check. It is the sort key for every ordered
                // read, the only key used for deletion, and the value updateLogIdFor rounds down
                // to whole thousands when matching.
                stmt.bindLong(2, value.timestamp);
                // date is stored as text exactly as the entry holds it. getLastLoggedDate returns
                // it unchanged and getLastWalkTimeLineDataFor compares it for exact equality, so
                // entries have to use one consistent date format for those lookups to match.
                if (value.date == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.date);
                }
                // The type string is stored as given. The readers compare it with the literals
                // FITNESS, SLEEP and CHECKIN, so an entry that should be found by those queries
                // must carry that exact spelling.
                if (value.timeline_data_type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.timeline_data_type);
                }

                // A check-in part fills positions 5 to 19. When the entry has no check-in, the
                // else branch binds all fifteen of them to NULL instead.
                CheckIn checkIn = value.getCheckInData();

                if (checkIn != null) {
                    // Latitude and longitude are bound with bindDouble and no null check, so a
                    // stored check-in always has non-NULL coordinates. The readers therefore
                    // always rebuild a CheckIn object for such a row, even if every text field of
                    // the check-in was null.
                    stmt.bindDouble(5, checkIn.getLatitude());

                    stmt.bindDouble(6, checkIn.getLongitude());

                    // Positions 7 to 16 hold ten text fields, from locality through
                    // predictedplaceSelectedTime. Each binds NULL when its getter returns null, so
                    // text missing on the object stays missing in the row rather than turning into
                    // some other value.
                    if (checkIn.getLocality() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, checkIn.getLocality());
                    }
                    if (checkIn.getAddress() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, checkIn.getAddress());
                    }
                    if (checkIn.getPlace_id() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, checkIn.getPlace_id());
                    }
                    if (checkIn.getPlaceName() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, checkIn.getPlaceName());
                    }
                    if (checkIn.getPlaceVicivity() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, checkIn.getPlaceVicivity());
                    }
                    if (checkIn.getPlaceSelectedTime() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, checkIn.getPlaceSelectedTime());
                    }
                    // Positions 13 to 16 hold the predicted place fields, bound the same way as
                    // the selected place fields at 9 to 12, so both sets of place data sit side by
                    // side in one row and are read back into the same CheckIn.
                    if (checkIn.getPredictedplace_id() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, checkIn.getPredictedplace_id());
                    }
                    if (checkIn.getPredictedplaceName() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, checkIn.getPredictedplaceName());
                    }
                    if (checkIn.getPredictedplaceVicivity() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, checkIn.getPredictedplaceVicivity());
                    }
                    if (checkIn.getPredictedplaceSelectedTime() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, checkIn.getPredictedplaceSelectedTime());
                    }

                    // The photo list is turned into a single string by ConvertorsMediaList before
                    // binding. If the converter returns null the column is stored as NULL. On
                    // read, frommStringToListString turns the stored text back into a list.
                    final String _tmpPhotoes = ConvertorsMediaList.fromListString(checkIn.getPhotoes());
                    if (_tmpPhotoes == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpPhotoes);
                    }
                    // The chosen media list at position 18 and the predicted media list at
                    // position 19 go through the same converter, frommMediaListArrayLisr, and are
                    // read back with frommStringToMediaList, so both columns share one text
                    // format.
                    final String _tmpMediaListBeanList = ConvertorsMediaList.frommMediaListArrayLisr(checkIn.getMediaListBeanList());
                    if (_tmpMediaListBeanList == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpMediaListBeanList);
                    }
                    final String _tmpPredictedMediaListBeans = ConvertorsMediaList.frommMediaListArrayLisr(checkIn.getPredictedMediaListBeans());
                    if (_tmpPredictedMediaListBeans == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpPredictedMediaListBeans);
                    }
                } else {
                    // With no check-in, all fifteen check-in positions are still bound. This marks
                    // the part as absent for the readers. insertAll also binds each entry into the
                    // same statement, so a slot left unbound there could carry the previous
                    // entry's value into this row.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }

                // Fitness fills positions 20 to 23. Steps, target and distance go in as integers
                // and calories as a real.
                Fitness fitness = value.getFitnessData();

                if (fitness != null) {
                    // Steps and target are bound with no null check, so a present Fitness always
                    // writes non-NULL values at 20, 21 and 23. That guarantees the readers rebuild
                    // it rather than returning null.
                    stmt.bindLong(20, fitness.getStepsValue());

                    stmt.bindLong(21, fitness.getStepstarget());

                    // Calories is the only fitness value bound as a real. The readers fetch it
                    // with getDouble, so a fractional value such as 12.5 survives the round trip.
                    stmt.bindDouble(22, fitness.getCalories());
                    // Distance is bound through bindLong, and every reader fetches it with getInt.
                    stmt.bindLong(23, fitness.getDistance());
                } else {
                    // Without a Fitness, its four slots become NULL, and a reader then returns a
                    // null Fitness for this row.
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }

                // Sleep fills positions 24 to 28, all as integers and with no per-field null
                // check, so a present Sleep always stores five non-NULL values and is always
                // rebuilt on read.
                Sleep sleep = value.getSleepData();
                if (sleep != null) {
                    stmt.bindLong(24, sleep.getSleepValue());
                    stmt.bindLong(25, sleep.getDeepSleep());
                    stmt.bindLong(26, sleep.getLightSleep());
                    stmt.bindLong(27, sleep.getAwake());
                    stmt.bindLong(28, sleep.getSleeptarget());
                } else {
                    // Without a Sleep, all five sleep slots become NULL. This records the absence
                    // for the readers and overwrites any value left in the statement by the
                    // previous entry of a batch.
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }

                // Cheer fields are all text and each is null-checked. A Cheer whose four strings
                // are all null stores four NULLs, which the readers cannot tell from a missing
                // Cheer, so it reads back as null rather than as an empty object.
                Cheer cheer = value.getCheerData();

                if (cheer != null) {
                    if (cheer.getCheerSenderName() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, cheer.getCheerSenderName());
                    }
                    if (cheer.getCheertype() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, cheer.getCheertype());
                    }
                    if (cheer.getFitnessMessageId() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, cheer.getFitnessMessageId());
                    }
                    if (cheer.getBuddyMessage() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, cheer.getBuddyMessage());
                    }
                } else {
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }

                // Badge positions 33 to 36 follow the same per-field null handling as Cheer. A
                // Badge whose four strings are all null is therefore stored the same way as no
                // badge and reads back as null.
                Badge badge = value.getBadgeData();
                if (badge != null) {
                    if (badge.getBadgeType() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, badge.getBadgeType());
                    }

                    if (badge.getBadgeTitle() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, badge.getBadgeTitle());
                    }
                    if (badge.getBadgeDesc() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, badge.getBadgeDesc());
                    }
                    if (badge.getBadgeUrl() == null) {
                        stmt.bindNull(36);

                    } else {
                        stmt.bindString(36, badge.getBadgeUrl());
                    }

                } else {
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
            }
        };
        // The deletion adapter binds only the timestamp, so the entry passed to
        // delectTimeLineEntry needs no other field set for the delete to find its row.
        this.__deletionAdapterOfTimeLineData = new EntityDeletionOrUpdateAdapter<TimeLineData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `timelinedata` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimeLineData value) {
                // Position 1 is the only placeholder in the DELETE, and it takes the entry's
                // timestamp.
                stmt.bindLong(1, value.timestamp);
            }
        };
        // The UPDATE is kept in a SharedSQLiteStatement so one compiled statement is reused across
        // calls instead of compiling the SQL again each time.
        this.__preparedStmtOfUpdateLogIdFor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause matches the stored timestamp rounded down to a multiple of
                // 1000. timestamp%1000 is the remainder, so a stored 123456789 gives 123456789 -
                // 789 = 123456000. A call with val 123456000 updates every row stored from
                // 123456000 to 123456999, while val 123456789 matches no row at all, so val must
                // already be rounded down to a multiple of 1000.
                final String _query = "UPDATE timelinedata SET logId=? WHERE (timestamp-timestamp%1000)=?";
                return _query;
            }
        };
    }

    /**
     * Writes one entry in its own transaction. setTransactionSuccessful is reached only if the
     * insert returns normally. If it throws, endTransaction in the finally block rolls the write
     * back and the exception reaches the caller.
     */
    @Override
    public void insert(TimeLineData header) {
        __db.beginTransaction();
        try {
            // The adapter binds the entry into its statement and executes it. If this throws, the
            // success mark on the next line is skipped.
            __insertionAdapterOfTimeLineData.insert(header);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when the transaction was marked successful and rolls
            // back otherwise. It sits in finally, so the transaction is always closed.
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so either every entry is stored or, if any insert
     * throws, none of them are. An empty list executes no insert and commits an empty transaction.
     */
    @Override
    public void insertAll(List<TimeLineData> list) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes each entry in list order on one statement. Because of
            // OR REPLACE, if two entries in the list conflict on a uniqueness constraint, the
            // later one replaces the earlier.
            __insertionAdapterOfTimeLineData.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes rows by the entry's timestamp within a transaction. The adapter reports how many
     * rows were affected, but that count is discarded here, so deleting an entry that is not
     * stored completes silently.
     */
    @Override
    public void delectTimeLineEntry(TimeLineData data) {
        __db.beginTransaction();
        try {
            // handle binds the timestamp and executes the DELETE once for this entry.
            __deletionAdapterOfTimeLineData.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets logId on every row whose timestamp, rounded down to a multiple of 1000, equals val. A
     * null logid binds NULL and clears the identifier, so those rows show up again in
     * getAllTimeLineEntriesNoLogId.
     */
    @Override
    public void updateLogIdFor(long val, String logid) {
        // The statement is acquired before beginTransaction and released after endTransaction in
        // the finally block. It is therefore held for the whole transaction and returned even when
        // the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLogIdFor.acquire();
        __db.beginTransaction();
        try {
            // Placeholder 1 is the new logId and placeholder 2 the rounded timestamp, the same
            // order as the question marks in the UPDATE.
            int _argIndex = 1;
            if (logid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, logid);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, val);
            // executeUpdateDelete returns the number of changed rows, but that number is not used
            // here, so a val that matches no row finishes without any sign.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction before releasing keeps the statement out of reuse until this
            // transaction has committed or rolled back.
            __db.endTransaction();
            __preparedStmtOfUpdateLogIdFor.release(_stmt);
        }
    }

    /**
     * Returns every entry, newest first, as LiveData that recomputes whenever the timelinedata
     * table is reported changed. The query object is acquired once here and reused by every
     * computation, which is why it is released only in finalize and not after each read.
     */
    @Override
    public LiveData<List<TimeLineData>> getAllTimeLineData() {
        // Descending timestamp puts the newest entry first. Rows with equal timestamps come out in
        // no fixed order.
        final String _sql = "SELECT * FROM timelinedata ORDER BY timestamp DESC";
        // Acquired with zero arguments because the SQL has no placeholders. The same object serves
        // every compute call of this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData runs compute on a background executor when the LiveData becomes
        // active and again after each invalidate, and it delivers each new list to observers.
        return new ComputableLiveData<List<TimeLineData>>() {
            // Created lazily inside compute and then kept in this field, so each LiveData
            // registers with the invalidation tracker only once.
            private Observer _observer;

            @Override
            protected List<TimeLineData> compute() {
                // Registration waits for the first computation, so a LiveData that never becomes
                // active never registers with the tracker.
                if (_observer == null) {
                    _observer = new Observer("timelinedata") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate marks the current value stale. ComputableLiveData then
                            // runs compute again if the LiveData is active, so observers receive a
                            // fresh list after each change to the table.
                            invalidate();
                        }
                    };
                    // A weak registration lets the tracker drop the observer once it is no longer
                    // reachable elsewhere. The _observer field keeps it reachable for as long as
                    // this LiveData is.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // A new cursor is opened for each computation and closed in finally, so it is
                // closed even when mapping a row throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row. getColumnIndexOrThrow throws IllegalArgumentException for a name the
                    // result lacks, so a renamed column fails here before any row is read.
                    final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTimelinedatatype = _cursor.getColumnIndexOrThrow("timeline_data_type");
                    final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("latitude");
                    final int _cursorIndexOfCheckin1 = _cursor.getColumnIndexOrThrow("longitude");
                    final int _cursorIndexOfCheckin2 = _cursor.getColumnIndexOrThrow("locality");
                    final int _cursorIndexOfCheckin3 = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfCheckin4 = _cursor.getColumnIndexOrThrow("place_id");
                    final int _cursorIndexOfCheckin5 = _cursor.getColumnIndexOrThrow("placeName");
                    final int _cursorIndexOfCheckin6 = _cursor.getColumnIndexOrThrow("placeVicivity");
                    final int _cursorIndexOfCheckin7 = _cursor.getColumnIndexOrThrow("placeSelectedTime");
                    final int _cursorIndexOfCheckin8 = _cursor.getColumnIndexOrThrow("predictedplace_id");
                    final int _cursorIndexOfCheckin9 = _cursor.getColumnIndexOrThrow("predictedplaceName");
                    final int _cursorIndexOfCheckin10 = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
                    final int _cursorIndexOfCheckin11 = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
                    final int _cursorIndexOfCheckin12 = _cursor.getColumnIndexOrThrow("photoes");
                    final int _cursorIndexOfCheckin13 = _cursor.getColumnIndexOrThrow("mediaListBeanList");
                    final int _cursorIndexOfCheckin14 = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
                    final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("stepsValue");
                    final int _cursorIndexOfFitness1 = _cursor.getColumnIndexOrThrow("stepstarget");
                    final int _cursorIndexOfFitness2 = _cursor.getColumnIndexOrThrow("calories");
                    final int _cursorIndexOfFitness3 = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleepValue");
                    final int _cursorIndexOfSleep1 = _cursor.getColumnIndexOrThrow("deepSleep");
                    final int _cursorIndexOfSleep2 = _cursor.getColumnIndexOrThrow("lightSleep");
                    final int _cursorIndexOfSleep3 = _cursor.getColumnIndexOrThrow("awake");
                    final int _cursorIndexOfSleep4 = _cursor.getColumnIndexOrThrow("sleeptarget");
                    final int _cursorIndexOfCheer = _cursor.getColumnIndexOrThrow("cheerSenderName");
                    final int _cursorIndexOfCheer1 = _cursor.getColumnIndexOrThrow("cheertype");
                    final int _cursorIndexOfCheer2 = _cursor.getColumnIndexOrThrow("fitnessMessageId");
                    final int _cursorIndexOfCheer3 = _cursor.getColumnIndexOrThrow("buddyMessage");
                    final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badgeType");
                    final int _cursorIndexOfBadge1 = _cursor.getColumnIndexOrThrow("badgeTitle");
                    final int _cursorIndexOfBadge2 = _cursor.getColumnIndexOrThrow("badgeDesc");
                    final int _cursorIndexOfBadge3 = _cursor.getColumnIndexOrThrow("badgeUrl");
                    // The list is presized to the row count. For an empty table the loop never
                    // runs and observers receive an empty list, not null.
                    final List<TimeLineData> _result = new ArrayList<TimeLineData>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and returns false after the last.
                    while (_cursor.moveToNext()) {
                        final TimeLineData _item;
                        final long _tmpTimestamp;
                        // Timestamp, date and type are read first because they are the constructor
                        // arguments of the TimeLineData built at the end of this row.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTimeline_data_type;
                        _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelinedatatype);
                        final CheckIn _tmpCheckInData;
                        // A CheckIn is rebuilt only if at least one of its fifteen columns is
                        // non-NULL. Since the writer always binds coordinates for a present
                        // check-in, a row written with a CheckIn always passes this test, and only
                        // rows written without one yield null.
                        if (_cursor.isNull(_cursorIndexOfCheckin) && _cursor.isNull(_cursorIndexOfCheckin1) && _cursor.isNull(_cursorIndexOfCheckin2) && _cursor.isNull(_cursorIndexOfCheckin3) && _cursor.isNull(_cursorIndexOfCheckin4) && _cursor.isNull(_cursorIndexOfCheckin5) && _cursor.isNull(_cursorIndexOfCheckin6) && _cursor.isNull(_cursorIndexOfCheckin7) && _cursor.isNull(_cursorIndexOfCheckin8) && _cursor.isNull(_cursorIndexOfCheckin9) && _cursor.isNull(_cursorIndexOfCheckin10) && _cursor.isNull(_cursorIndexOfCheckin11) && _cursor.isNull(_cursorIndexOfCheckin12) && _cursor.isNull(_cursorIndexOfCheckin13) && _cursor.isNull(_cursorIndexOfCheckin14)) {
                            _tmpCheckInData = null;
                        } else {
                            // Every check-in field is copied from the row once the part exists. A
                            // NULL text column gives a null string on the new object.
                            _tmpCheckInData = new CheckIn();
                            final double _tmpLatitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckin);
                            _tmpCheckInData.setLatitude(_tmpLatitude);
                            final double _tmpLongitude;
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckin1);
                            _tmpCheckInData.setLongitude(_tmpLongitude);
                            final String _tmpLocality;
                            _tmpLocality = _cursor.getString(_cursorIndexOfCheckin2);
                            _tmpCheckInData.setLocality(_tmpLocality);
                            final String _tmpCheckInAddress;
                            _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckin3);
                            _tmpCheckInData.setAddress(_tmpCheckInAddress);
                            final String _tmpPlace_id;
                            _tmpPlace_id = _cursor.getString(_cursorIndexOfCheckin4);
                            _tmpCheckInData.setPlace_id(_tmpPlace_id);
                            final String _tmpCheckInPlacename;
                            _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfCheckin5);
                            _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                            final String _tmpCheckInPlacevic;
                            _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfCheckin6);
                            _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                            final String _tmpCheckInPlacesel;
                            _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfCheckin7);
                            _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                            final String _tmpPredictedplace_id;
                            _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfCheckin8);
                            _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                            final String _tmpPredictedplaceName;
                            _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfCheckin9);
                            _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                            final String _tmpPredictedplaceVicivity;
                            _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfCheckin10);
                            _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                            final String _tmpPredictedplaceSelectedTime;
                            _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfCheckin11);
                            _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfCheckin12);
                            final List<String> _tmpPhotoes;
                            // ConvertorsMediaList turns the stored photo text back into a list.
                            // What a NULL column becomes is up to that converter, and the result
                            // goes to the setter unchecked.
                            _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                            _tmpCheckInData.setPhotoes(_tmpPhotoes);
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfCheckin13);
                            // Both media columns are parsed with frommStringToMediaList and passed
                            // straight to their setters, mirroring the single converter used for
                            // both on write.
                            _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCheckin14);
                            _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                        }
                        final Fitness _tmpFitnessData;
                        // Fitness comes back null only when all four of its columns are NULL. The
                        // writer binds all four whenever a Fitness is present, so this test
                        // separates present from absent parts exactly.
                        if (_cursor.isNull(_cursorIndexOfFitness) && _cursor.isNull(_cursorIndexOfFitness1) && _cursor.isNull(_cursorIndexOfFitness2) && _cursor.isNull(_cursorIndexOfFitness3)) {
                            _tmpFitnessData = null;
                        } else {
                            _tmpFitnessData = new Fitness();
                            final int _tmpFitnessStepsValue;
                            // Steps, target and distance come back as int and calories as double,
                            // the same split the writer uses when binding.
                            _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfFitness);
                            _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                            final int _tmpFitnessStepstarget;
                            _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfFitness1);
                            _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                            final double _tmpFitnessCalories;
                            _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfFitness2);
                            _tmpFitnessData.setCalories(_tmpFitnessCalories);
                            final int _tmpFitnessDistance;
                            _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfFitness3);
                            _tmpFitnessData.setDistance(_tmpFitnessDistance);
                        }
                        final Sleep _tmpSleepData;
                        // Sleep uses the same all-columns-NULL test over its five columns, so a
                        // row written without a Sleep yields null here.
                        if (_cursor.isNull(_cursorIndexOfSleep) && _cursor.isNull(_cursorIndexOfSleep1) && _cursor.isNull(_cursorIndexOfSleep2) && _cursor.isNull(_cursorIndexOfSleep3) && _cursor.isNull(_cursorIndexOfSleep4)) {
                            _tmpSleepData = null;
                        } else {
                            _tmpSleepData = new Sleep();
                            final int _tmpSleepSleepValue;
                            _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleep);
                            _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                            final int _tmpSleepDeepSleep;
                            _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfSleep1);
                            _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                            final int _tmpSleepLightSleep;
                            _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfSleep2);
                            _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                            final int _tmpSleepAwake;
                            _tmpSleepAwake = _cursor.getInt(_cursorIndexOfSleep3);
                            _tmpSleepData.setAwake(_tmpSleepAwake);
                            final int _tmpSleepSleeptarget;
                            _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleep4);
                            _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                        }
                        final Cheer _tmpCheerData;
                        // Any one non-NULL cheer column is enough to build a Cheer; its other
                        // fields then hold null strings.
                        if (_cursor.isNull(_cursorIndexOfCheer) && _cursor.isNull(_cursorIndexOfCheer1) && _cursor.isNull(_cursorIndexOfCheer2) && _cursor.isNull(_cursorIndexOfCheer3)) {
                            _tmpCheerData = null;
                        } else {
                            _tmpCheerData = new Cheer();
                            final String _tmpCheerSenderName;
                            _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheer);
                            _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                            final String _tmpCheertype;
                            _tmpCheertype = _cursor.getString(_cursorIndexOfCheer1);
                            _tmpCheerData.setCheertype(_tmpCheertype);
                            final String _tmpFitnessMessageId;
                            _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfCheer2);
                            _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                            final String _tmpCheerBuddyMessage;
                            _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfCheer3);
                            _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                        }
                        final Badge _tmpBadgeData;
                        // Badge follows the same rule over its four text columns, so a badge
                        // stored with only a title comes back as a Badge with null type,
                        // description and URL.
                        if (_cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfBadge1) && _cursor.isNull(_cursorIndexOfBadge2) && _cursor.isNull(_cursorIndexOfBadge3)) {
                            _tmpBadgeData = null;
                        } else {
                            _tmpBadgeData = new Badge();
                            final String _tmpBadgeType;
                            _tmpBadgeType = _cursor.getString(_cursorIndexOfBadge);
                            _tmpBadgeData.setBadgeType(_tmpBadgeType);
                            final String _tmpBadgeTitle;
                            _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadge1);
                            _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                            final String _tmpBadgeDesc;
                            _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadge2);
                            _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                            final String _tmpBadgeUrl;
                            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadge3);
                            _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                        }
                        // The constructor takes only timestamp, date and type. logId is then
                        // assigned to its public field and each part through its setter, so an
                        // absent part is set to null on the new object.
                        _item = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                        final String _tmpLogId;
                        _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                        _item.logId = _tmpLogId;
                        _item.setCheckInData(_tmpCheckInData);
                        _item.setFitnessData(_tmpFitnessData);
                        _item.setSleepData(_tmpSleepData);
                        _item.setCheerData(_tmpCheerData);
                        _item.setBadgeData(_tmpBadgeData);
                        // Rows are appended in cursor order, so the list keeps the newest-first
                        // order from the ORDER BY.
                        _result.add(_item);
                    }
                    // The list returned here becomes the LiveData's new value; observers get a new
                    // list on every recompute, not an update of the old one.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the shared query object back to Room's pool only when this LiveData is garbage
            // collected. Until then every recompute reuses the same object.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Same live, newest-first list as getAllTimeLineData, limited to rows whose logId is NULL. The
     * observer listens to the whole table, so any write to timelinedata triggers a recompute,
     * including updateLogIdFor, after which the updated rows drop out of the list.
     */
    @Override
    public LiveData<List<TimeLineData>> getAllTimeLineEntriesNoLogId() {
        // IS NULL is needed here because logId = NULL is never true in SQL and would match no row.
        final String _sql = "SELECT * FROM timelinedata WHERE logId IS NULL ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<TimeLineData>>() {
            private Observer _observer;

            @Override
            protected List<TimeLineData> compute() {
                // As in getAllTimeLineData, the observer is created and registered once, on the
                // first computation of this LiveData.
                if (_observer == null) {
                    _observer = new Observer("timelinedata") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The query carries no arguments, so the same statement is rerun unchanged on
                // every invalidation.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // These indexes name the fields rather than numbering them, but they map the
                    // same 36 columns as every other reader here, and the mapping below must stay
                    // in step with the insert's column list.
                    final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTimelineDataType = _cursor.getColumnIndexOrThrow("timeline_data_type");
                    final int _cursorIndexOfCheckIn = _cursor.getColumnIndexOrThrow("latitude");
                    final int _cursorIndexOfCheckIn1 = _cursor.getColumnIndexOrThrow("longitude");
                    final int _cursorIndexOfCheckIn2 = _cursor.getColumnIndexOrThrow("locality");
                    final int _cursorIndexOfCheckIn3 = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("place_id");
                    final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
                    final int _cursorIndexOfPlaceVicivity = _cursor.getColumnIndexOrThrow("placeVicivity");
                    final int _cursorIndexOfPlaceSelectedTime = _cursor.getColumnIndexOrThrow("placeSelectedTime");
                    final int _cursorIndexOfPredictedplaceId = _cursor.getColumnIndexOrThrow("predictedplace_id");
                    final int _cursorIndexOfPredictedplaceName = _cursor.getColumnIndexOrThrow("predictedplaceName");
                    final int _cursorIndexOfPredictedplaceVicivity = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
                    final int _cursorIndexOfPredictedplaceSelectedTime = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
                    final int _cursorIndexOfPhotoes = _cursor.getColumnIndexOrThrow("photoes");
                    final int _cursorIndexOfMediaListBeanList = _cursor.getColumnIndexOrThrow("mediaListBeanList");
                    final int _cursorIndexOfPredictedMediaListBeans = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
                    final int _cursorIndexOfStepsValue = _cursor.getColumnIndexOrThrow("stepsValue");
                    final int _cursorIndexOfStepstarget = _cursor.getColumnIndexOrThrow("stepstarget");
                    final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
                    final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfSleepValue = _cursor.getColumnIndexOrThrow("sleepValue");
                    final int _cursorIndexOfDeepSleep = _cursor.getColumnIndexOrThrow("deepSleep");
                    final int _cursorIndexOfLightSleep = _cursor.getColumnIndexOrThrow("lightSleep");
                    final int _cursorIndexOfAwake = _cursor.getColumnIndexOrThrow("awake");
                    final int _cursorIndexOfSleeptarget = _cursor.getColumnIndexOrThrow("sleeptarget");
                    final int _cursorIndexOfCheerSenderName = _cursor.getColumnIndexOrThrow("cheerSenderName");
                    final int _cursorIndexOfCheertype = _cursor.getColumnIndexOrThrow("cheertype");
                    final int _cursorIndexOfFitnessMessageId = _cursor.getColumnIndexOrThrow("fitnessMessageId");
                    final int _cursorIndexOfBuddyMessage = _cursor.getColumnIndexOrThrow("buddyMessage");
                    final int _cursorIndexOfBadgeType = _cursor.getColumnIndexOrThrow("badgeType");
                    final int _cursorIndexOfBadgeTitle = _cursor.getColumnIndexOrThrow("badgeTitle");
                    final int _cursorIndexOfBadgeDesc = _cursor.getColumnIndexOrThrow("badgeDesc");
                    final int _cursorIndexOfBadgeUrl = _cursor.getColumnIndexOrThrow("badgeUrl");
                    // Observers receive an empty list when the table is empty or when every row
                    // already has a logId.
                    final List<TimeLineData> _result = new ArrayList<TimeLineData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimeLineData _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTimeline_data_type;
                        _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelineDataType);
                        final CheckIn _tmpCheckInData;
                        // This fifteen-column test mirrors the writer, which sets exactly these
                        // fifteen columns to NULL when an entry has no check-in.
                        if (_cursor.isNull(_cursorIndexOfCheckIn) && _cursor.isNull(_cursorIndexOfCheckIn1) && _cursor.isNull(_cursorIndexOfCheckIn2) && _cursor.isNull(_cursorIndexOfCheckIn3) && _cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfPlaceName) && _cursor.isNull(_cursorIndexOfPlaceVicivity) && _cursor.isNull(_cursorIndexOfPlaceSelectedTime) && _cursor.isNull(_cursorIndexOfPredictedplaceId) && _cursor.isNull(_cursorIndexOfPredictedplaceName) && _cursor.isNull(_cursorIndexOfPredictedplaceVicivity) && _cursor.isNull(_cursorIndexOfPredictedplaceSelectedTime) && _cursor.isNull(_cursorIndexOfPhotoes) && _cursor.isNull(_cursorIndexOfMediaListBeanList) && _cursor.isNull(_cursorIndexOfPredictedMediaListBeans)) {
                            _tmpCheckInData = null;
                        } else {
                            _tmpCheckInData = new CheckIn();
                            final double _tmpLatitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckIn);
                            _tmpCheckInData.setLatitude(_tmpLatitude);
                            final double _tmpLongitude;
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckIn1);
                            _tmpCheckInData.setLongitude(_tmpLongitude);
                            final String _tmpLocality;
                            _tmpLocality = _cursor.getString(_cursorIndexOfCheckIn2);
                            _tmpCheckInData.setLocality(_tmpLocality);
                            final String _tmpCheckInAddress;
                            _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckIn3);
                            _tmpCheckInData.setAddress(_tmpCheckInAddress);
                            final String _tmpPlace_id;
                            _tmpPlace_id = _cursor.getString(_cursorIndexOfPlaceId);
                            _tmpCheckInData.setPlace_id(_tmpPlace_id);
                            final String _tmpCheckInPlacename;
                            _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfPlaceName);
                            _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                            final String _tmpCheckInPlacevic;
                            _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfPlaceVicivity);
                            _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                            final String _tmpCheckInPlacesel;
                            _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfPlaceSelectedTime);
                            _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                            final String _tmpPredictedplace_id;
                            _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfPredictedplaceId);
                            _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                            final String _tmpPredictedplaceName;
                            _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfPredictedplaceName);
                            _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                            final String _tmpPredictedplaceVicivity;
                            _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfPredictedplaceVicivity);
                            _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                            final String _tmpPredictedplaceSelectedTime;
                            _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfPredictedplaceSelectedTime);
                            _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfPhotoes);
                            final List<String> _tmpPhotoes;
                            // The photo text is parsed back with the same converter call as in the
                            // other readers, so a change to that format affects every reader at
                            // once.
                            _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                            _tmpCheckInData.setPhotoes(_tmpPhotoes);
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfMediaListBeanList);
                            _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfPredictedMediaListBeans);
                            _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                        }
                        final Fitness _tmpFitnessData;
                        // Fitness is rebuilt if any of its four columns holds a value, matching
                        // the writer, which binds all four together.
                        if (_cursor.isNull(_cursorIndexOfStepsValue) && _cursor.isNull(_cursorIndexOfStepstarget) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfDistance)) {
                            _tmpFitnessData = null;
                        } else {
                            _tmpFitnessData = new Fitness();
                            final int _tmpFitnessStepsValue;
                            _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfStepsValue);
                            _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                            final int _tmpFitnessStepstarget;
                            _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfStepstarget);
                            _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                            final double _tmpFitnessCalories;
                            _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfCalories);
                            _tmpFitnessData.setCalories(_tmpFitnessCalories);
                            final int _tmpFitnessDistance;
                            _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfDistance);
                            _tmpFitnessData.setDistance(_tmpFitnessDistance);
                        }
                        final Sleep _tmpSleepData;
                        // Sleep is rebuilt if any of its five columns holds a value; otherwise the
                        // item gets a null Sleep.
                        if (_cursor.isNull(_cursorIndexOfSleepValue) && _cursor.isNull(_cursorIndexOfDeepSleep) && _cursor.isNull(_cursorIndexOfLightSleep) && _cursor.isNull(_cursorIndexOfAwake) && _cursor.isNull(_cursorIndexOfSleeptarget)) {
                            _tmpSleepData = null;
                        } else {
                            _tmpSleepData = new Sleep();
                            final int _tmpSleepSleepValue;
                            _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleepValue);
                            _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                            final int _tmpSleepDeepSleep;
                            _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfDeepSleep);
                            _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                            final int _tmpSleepLightSleep;
                            _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfLightSleep);
                            _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                            final int _tmpSleepAwake;
                            _tmpSleepAwake = _cursor.getInt(_cursorIndexOfAwake);
                            _tmpSleepData.setAwake(_tmpSleepAwake);
                            final int _tmpSleepSleeptarget;
                            _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleeptarget);
                            _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                        }
                        final Cheer _tmpCheerData;
                        // Cheer comes back null when all four of its text columns are NULL, which
                        // includes a Cheer stored with every field null.
                        if (_cursor.isNull(_cursorIndexOfCheerSenderName) && _cursor.isNull(_cursorIndexOfCheertype) && _cursor.isNull(_cursorIndexOfFitnessMessageId) && _cursor.isNull(_cursorIndexOfBuddyMessage)) {
                            _tmpCheerData = null;
                        } else {
                            _tmpCheerData = new Cheer();
                            final String _tmpCheerSenderName;
                            _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheerSenderName);
                            _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                            final String _tmpCheertype;
                            _tmpCheertype = _cursor.getString(_cursorIndexOfCheertype);
                            _tmpCheerData.setCheertype(_tmpCheertype);
                            final String _tmpFitnessMessageId;
                            _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfFitnessMessageId);
                            _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                            final String _tmpCheerBuddyMessage;
                            _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfBuddyMessage);
                            _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                        }
                        final Badge _tmpBadgeData;
                        // Badge is rebuilt under the same rule over its four text columns.
                        if (_cursor.isNull(_cursorIndexOfBadgeType) && _cursor.isNull(_cursorIndexOfBadgeTitle) && _cursor.isNull(_cursorIndexOfBadgeDesc) && _cursor.isNull(_cursorIndexOfBadgeUrl)) {
                            _tmpBadgeData = null;
                        } else {
                            _tmpBadgeData = new Badge();
                            final String _tmpBadgeType;
                            _tmpBadgeType = _cursor.getString(_cursorIndexOfBadgeType);
                            _tmpBadgeData.setBadgeType(_tmpBadgeType);
                            final String _tmpBadgeTitle;
                            _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadgeTitle);
                            _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                            final String _tmpBadgeDesc;
                            _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadgeDesc);
                            _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                            final String _tmpBadgeUrl;
                            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
                            _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                        }
                        // The item is constructed the same way as in getAllTimeLineData. Since the
                        // query selects only NULL logIds, every item in this list ends up with a
                        // null logId field.
                        _item = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                        final String _tmpLogId;
                        _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                        _item.logId = _tmpLogId;
                        _item.setCheckInData(_tmpCheckInData);
                        _item.setFitnessData(_tmpFitnessData);
                        _item.setSleepData(_tmpSleepData);
                        _item.setCheerData(_tmpCheerData);
                        _item.setBadgeData(_tmpBadgeData);
                        // Items are appended in cursor order, keeping newest first.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every computation, while the query object stays open
                    // until finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when this LiveData is collected, for the same reason as in
                // getAllTimeLineData.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Live lookup of one entry by logId. The argument is bound once when the LiveData is created,
     * so every recompute repeats the same lookup and the LiveData cannot be pointed at another id.
     */
    @Override
    public LiveData<TimeLineData> getTimeLineDataWith(String LogId) {
        final String _sql = "SELECT * FROM timelinedata WHERE logId=?";
        // One argument slot is reserved for the single placeholder in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null LogId binds NULL, and since logId=NULL is never true in SQL, the LiveData then
        // always delivers null.
        if (LogId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, LogId);
        }
        // The LiveData holds one entry or null. Deleting the matching row changes the table and
        // triggers a recompute, after which observers receive null.
        return new ComputableLiveData<TimeLineData>() {
            private Observer _observer;

            @Override
            protected TimeLineData compute() {
                // The observer is registered once, on first computation, and any change to
                // timelinedata reruns the lookup even if the matching row was untouched.
                if (_observer == null) {
                    _observer = new Observer("timelinedata") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The bound query object is reused on each computation; only the cursor is new
                // each time.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTimelinedatatype = _cursor.getColumnIndexOrThrow("timeline_data_type");
                    final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("latitude");
                    final int _cursorIndexOfCheckin1 = _cursor.getColumnIndexOrThrow("longitude");
                    final int _cursorIndexOfCheckin2 = _cursor.getColumnIndexOrThrow("locality");
                    final int _cursorIndexOfCheckin3 = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfCheckin4 = _cursor.getColumnIndexOrThrow("place_id");
                    final int _cursorIndexOfCheckin5 = _cursor.getColumnIndexOrThrow("placeName");
                    final int _cursorIndexOfCheckin6 = _cursor.getColumnIndexOrThrow("placeVicivity");
                    final int _cursorIndexOfCheckin7 = _cursor.getColumnIndexOrThrow("placeSelectedTime");
                    final int _cursorIndexOfCheckin8 = _cursor.getColumnIndexOrThrow("predictedplace_id");
                    final int _cursorIndexOfCheckin9 = _cursor.getColumnIndexOrThrow("predictedplaceName");
                    final int _cursorIndexOfCheckin10 = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
                    final int _cursorIndexOfCheckin11 = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
                    final int _cursorIndexOfCheckin12 = _cursor.getColumnIndexOrThrow("photoes");
                    final int _cursorIndexOfCheckin13 = _cursor.getColumnIndexOrThrow("mediaListBeanList");
                    final int _cursorIndexOfCheckin14 = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
                    final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("stepsValue");
                    final int _cursorIndexOfFitness1 = _cursor.getColumnIndexOrThrow("stepstarget");
                    final int _cursorIndexOfFitness2 = _cursor.getColumnIndexOrThrow("calories");
                    final int _cursorIndexOfFitness3 = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleepValue");
                    final int _cursorIndexOfSleep1 = _cursor.getColumnIndexOrThrow("deepSleep");
                    final int _cursorIndexOfSleep2 = _cursor.getColumnIndexOrThrow("lightSleep");
                    final int _cursorIndexOfSleep3 = _cursor.getColumnIndexOrThrow("awake");
                    final int _cursorIndexOfSleep4 = _cursor.getColumnIndexOrThrow("sleeptarget");
                    final int _cursorIndexOfCheer = _cursor.getColumnIndexOrThrow("cheerSenderName");
                    final int _cursorIndexOfCheer1 = _cursor.getColumnIndexOrThrow("cheertype");
                    final int _cursorIndexOfCheer2 = _cursor.getColumnIndexOrThrow("fitnessMessageId");
                    final int _cursorIndexOfCheer3 = _cursor.getColumnIndexOrThrow("buddyMessage");
                    final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badgeType");
                    final int _cursorIndexOfBadge1 = _cursor.getColumnIndexOrThrow("badgeTitle");
                    final int _cursorIndexOfBadge2 = _cursor.getColumnIndexOrThrow("badgeDesc");
                    final int _cursorIndexOfBadge3 = _cursor.getColumnIndexOrThrow("badgeUrl");
                    final TimeLineData _result;
                    // Only the first row is used. The query has no ORDER BY, so if more than one
                    // row shares this logId, which row is returned is not fixed.
                    if (_cursor.moveToFirst()) {
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTimeline_data_type;
                        _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelinedatatype);
                        final CheckIn _tmpCheckInData;
                        // The check-in test is the same fifteen-column test as in the list
                        // readers, so a single entry is rebuilt exactly as it would appear in
                        // getAllTimeLineData.
                        if (_cursor.isNull(_cursorIndexOfCheckin) && _cursor.isNull(_cursorIndexOfCheckin1) && _cursor.isNull(_cursorIndexOfCheckin2) && _cursor.isNull(_cursorIndexOfCheckin3) && _cursor.isNull(_cursorIndexOfCheckin4) && _cursor.isNull(_cursorIndexOfCheckin5) && _cursor.isNull(_cursorIndexOfCheckin6) && _cursor.isNull(_cursorIndexOfCheckin7) && _cursor.isNull(_cursorIndexOfCheckin8) && _cursor.isNull(_cursorIndexOfCheckin9) && _cursor.isNull(_cursorIndexOfCheckin10) && _cursor.isNull(_cursorIndexOfCheckin11) && _cursor.isNull(_cursorIndexOfCheckin12) && _cursor.isNull(_cursorIndexOfCheckin13) && _cursor.isNull(_cursorIndexOfCheckin14)) {
                            _tmpCheckInData = null;
                        } else {
                            _tmpCheckInData = new CheckIn();
                            final double _tmpLatitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckin);
                            _tmpCheckInData.setLatitude(_tmpLatitude);
                            final double _tmpLongitude;
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckin1);
                            _tmpCheckInData.setLongitude(_tmpLongitude);
                            final String _tmpLocality;
                            _tmpLocality = _cursor.getString(_cursorIndexOfCheckin2);
                            _tmpCheckInData.setLocality(_tmpLocality);
                            final String _tmpCheckInAddress;
                            _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckin3);
                            _tmpCheckInData.setAddress(_tmpCheckInAddress);
                            final String _tmpPlace_id;
                            _tmpPlace_id = _cursor.getString(_cursorIndexOfCheckin4);
                            _tmpCheckInData.setPlace_id(_tmpPlace_id);
                            final String _tmpCheckInPlacename;
                            _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfCheckin5);
                            _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                            final String _tmpCheckInPlacevic;
                            _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfCheckin6);
                            _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                            final String _tmpCheckInPlacesel;
                            _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfCheckin7);
                            _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                            final String _tmpPredictedplace_id;
                            _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfCheckin8);
                            _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                            final String _tmpPredictedplaceName;
                            _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfCheckin9);
                            _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                            final String _tmpPredictedplaceVicivity;
                            _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfCheckin10);
                            _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                            final String _tmpPredictedplaceSelectedTime;
                            _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfCheckin11);
                            _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfCheckin12);
                            final List<String> _tmpPhotoes;
                            _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                            _tmpCheckInData.setPhotoes(_tmpPhotoes);
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfCheckin13);
                            _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCheckin14);
                            _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                        }
                        final Fitness _tmpFitnessData;
                        if (_cursor.isNull(_cursorIndexOfFitness) && _cursor.isNull(_cursorIndexOfFitness1) && _cursor.isNull(_cursorIndexOfFitness2) && _cursor.isNull(_cursorIndexOfFitness3)) {
                            _tmpFitnessData = null;
                        } else {
                            _tmpFitnessData = new Fitness();
                            final int _tmpFitnessStepsValue;
                            _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfFitness);
                            _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                            final int _tmpFitnessStepstarget;
                            _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfFitness1);
                            _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                            final double _tmpFitnessCalories;
                            _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfFitness2);
                            _tmpFitnessData.setCalories(_tmpFitnessCalories);
                            final int _tmpFitnessDistance;
                            _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfFitness3);
                            _tmpFitnessData.setDistance(_tmpFitnessDistance);
                        }
                        final Sleep _tmpSleepData;
                        if (_cursor.isNull(_cursorIndexOfSleep) && _cursor.isNull(_cursorIndexOfSleep1) && _cursor.isNull(_cursorIndexOfSleep2) && _cursor.isNull(_cursorIndexOfSleep3) && _cursor.isNull(_cursorIndexOfSleep4)) {
                            _tmpSleepData = null;
                        } else {
                            _tmpSleepData = new Sleep();
                            final int _tmpSleepSleepValue;
                            _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleep);
                            _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                            final int _tmpSleepDeepSleep;
                            _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfSleep1);
                            _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                            final int _tmpSleepLightSleep;
                            _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfSleep2);
                            _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                            final int _tmpSleepAwake;
                            _tmpSleepAwake = _cursor.getInt(_cursorIndexOfSleep3);
                            _tmpSleepData.setAwake(_tmpSleepAwake);
                            final int _tmpSleepSleeptarget;
                            _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleep4);
                            _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                        }
                        final Cheer _tmpCheerData;
                        if (_cursor.isNull(_cursorIndexOfCheer) && _cursor.isNull(_cursorIndexOfCheer1) && _cursor.isNull(_cursorIndexOfCheer2) && _cursor.isNull(_cursorIndexOfCheer3)) {
                            _tmpCheerData = null;
                        } else {
                            _tmpCheerData = new Cheer();
                            final String _tmpCheerSenderName;
                            _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheer);
                            _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                            final String _tmpCheertype;
                            _tmpCheertype = _cursor.getString(_cursorIndexOfCheer1);
                            _tmpCheerData.setCheertype(_tmpCheertype);
                            final String _tmpFitnessMessageId;
                            _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfCheer2);
                            _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                            final String _tmpCheerBuddyMessage;
                            _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfCheer3);
                            _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                        }
                        final Badge _tmpBadgeData;
                        if (_cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfBadge1) && _cursor.isNull(_cursorIndexOfBadge2) && _cursor.isNull(_cursorIndexOfBadge3)) {
                            _tmpBadgeData = null;
                        } else {
                            _tmpBadgeData = new Badge();
                            final String _tmpBadgeType;
                            _tmpBadgeType = _cursor.getString(_cursorIndexOfBadge);
                            _tmpBadgeData.setBadgeType(_tmpBadgeType);
                            final String _tmpBadgeTitle;
                            _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadge1);
                            _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                            final String _tmpBadgeDesc;
                            _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadge2);
                            _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                            final String _tmpBadgeUrl;
                            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadge3);
                            _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                        }
                        // Built like each list item: constructor arguments first, then logId and
                        // the five parts, any of which may be null.
                        _result = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                        final String _tmpLogId;
                        _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                        _result.logId = _tmpLogId;
                        _result.setCheckInData(_tmpCheckInData);
                        _result.setFitnessData(_tmpFitnessData);
                        _result.setSleepData(_tmpSleepData);
                        _result.setCheerData(_tmpCheerData);
                        _result.setBadgeData(_tmpBadgeData);
                    } else {
                        // No matching row gives null rather than an empty object, so observers of
                        // this LiveData must handle null values.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether or not a row was found.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Live lookup by exact timestamp. Unlike updateLogIdFor there is no rounding, so 123456789
     * finds only a row stored with exactly that value, not one stored at 123456000.
     */
    @Override
    public LiveData<TimeLineData> getTimeLineDataWith(long timestamp) {
        final String _sql = "SELECT * FROM timelinedata WHERE timestamp=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once at creation, so the LiveData always looks up this one timestamp.
        _statement.bindLong(_argIndex, timestamp);
        return new ComputableLiveData<TimeLineData>() {
            private Observer _observer;

            @Override
            protected TimeLineData compute() {
                // Registration follows the same lazy, once-per-LiveData pattern as the other live
                // readers.
                if (_observer == null) {
                    _observer = new Observer("timelinedata") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recompute opens a fresh cursor on the same bound query.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTimelinedatatype = _cursor.getColumnIndexOrThrow("timeline_data_type");
                    final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("latitude");
                    final int _cursorIndexOfCheckin1 = _cursor.getColumnIndexOrThrow("longitude");
                    final int _cursorIndexOfCheckin2 = _cursor.getColumnIndexOrThrow("locality");
                    final int _cursorIndexOfCheckin3 = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfCheckin4 = _cursor.getColumnIndexOrThrow("place_id");
                    final int _cursorIndexOfCheckin5 = _cursor.getColumnIndexOrThrow("placeName");
                    final int _cursorIndexOfCheckin6 = _cursor.getColumnIndexOrThrow("placeVicivity");
                    final int _cursorIndexOfCheckin7 = _cursor.getColumnIndexOrThrow("placeSelectedTime");
                    final int _cursorIndexOfCheckin8 = _cursor.getColumnIndexOrThrow("predictedplace_id");
                    final int _cursorIndexOfCheckin9 = _cursor.getColumnIndexOrThrow("predictedplaceName");
                    final int _cursorIndexOfCheckin10 = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
                    final int _cursorIndexOfCheckin11 = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
                    final int _cursorIndexOfCheckin12 = _cursor.getColumnIndexOrThrow("photoes");
                    final int _cursorIndexOfCheckin13 = _cursor.getColumnIndexOrThrow("mediaListBeanList");
                    final int _cursorIndexOfCheckin14 = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
                    final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("stepsValue");
                    final int _cursorIndexOfFitness1 = _cursor.getColumnIndexOrThrow("stepstarget");
                    final int _cursorIndexOfFitness2 = _cursor.getColumnIndexOrThrow("calories");
                    final int _cursorIndexOfFitness3 = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleepValue");
                    final int _cursorIndexOfSleep1 = _cursor.getColumnIndexOrThrow("deepSleep");
                    final int _cursorIndexOfSleep2 = _cursor.getColumnIndexOrThrow("lightSleep");
                    final int _cursorIndexOfSleep3 = _cursor.getColumnIndexOrThrow("awake");
                    final int _cursorIndexOfSleep4 = _cursor.getColumnIndexOrThrow("sleeptarget");
                    final int _cursorIndexOfCheer = _cursor.getColumnIndexOrThrow("cheerSenderName");
                    final int _cursorIndexOfCheer1 = _cursor.getColumnIndexOrThrow("cheertype");
                    final int _cursorIndexOfCheer2 = _cursor.getColumnIndexOrThrow("fitnessMessageId");
                    final int _cursorIndexOfCheer3 = _cursor.getColumnIndexOrThrow("buddyMessage");
                    final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badgeType");
                    final int _cursorIndexOfBadge1 = _cursor.getColumnIndexOrThrow("badgeTitle");
                    final int _cursorIndexOfBadge2 = _cursor.getColumnIndexOrThrow("badgeDesc");
                    final int _cursorIndexOfBadge3 = _cursor.getColumnIndexOrThrow("badgeUrl");
                    final TimeLineData _result;
                    // Without an ORDER BY, moveToFirst takes whichever matching row the database
                    // returns first; null results when none match.
                    if (_cursor.moveToFirst()) {
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTimeline_data_type;
                        _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelinedatatype);
                        final CheckIn _tmpCheckInData;
                        // A CheckIn is returned for this timestamp only if its columns were
                        // filled, whatever the entry's type string says.
                        if (_cursor.isNull(_cursorIndexOfCheckin) && _cursor.isNull(_cursorIndexOfCheckin1) && _cursor.isNull(_cursorIndexOfCheckin2) && _cursor.isNull(_cursorIndexOfCheckin3) && _cursor.isNull(_cursorIndexOfCheckin4) && _cursor.isNull(_cursorIndexOfCheckin5) && _cursor.isNull(_cursorIndexOfCheckin6) && _cursor.isNull(_cursorIndexOfCheckin7) && _cursor.isNull(_cursorIndexOfCheckin8) && _cursor.isNull(_cursorIndexOfCheckin9) && _cursor.isNull(_cursorIndexOfCheckin10) && _cursor.isNull(_cursorIndexOfCheckin11) && _cursor.isNull(_cursorIndexOfCheckin12) && _cursor.isNull(_cursorIndexOfCheckin13) && _cursor.isNull(_cursorIndexOfCheckin14)) {
                            _tmpCheckInData = null;
                        } else {
                            _tmpCheckInData = new CheckIn();
                            final double _tmpLatitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckin);
                            _tmpCheckInData.setLatitude(_tmpLatitude);
                            final double _tmpLongitude;
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckin1);
                            _tmpCheckInData.setLongitude(_tmpLongitude);
                            final String _tmpLocality;
                            _tmpLocality = _cursor.getString(_cursorIndexOfCheckin2);
                            _tmpCheckInData.setLocality(_tmpLocality);
                            final String _tmpCheckInAddress;
                            _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckin3);
                            _tmpCheckInData.setAddress(_tmpCheckInAddress);
                            final String _tmpPlace_id;
                            _tmpPlace_id = _cursor.getString(_cursorIndexOfCheckin4);
                            _tmpCheckInData.setPlace_id(_tmpPlace_id);
                            final String _tmpCheckInPlacename;
                            _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfCheckin5);
                            _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                            final String _tmpCheckInPlacevic;
                            _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfCheckin6);
                            _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                            final String _tmpCheckInPlacesel;
                            _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfCheckin7);
                            _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                            final String _tmpPredictedplace_id;
                            _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfCheckin8);
                            _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                            final String _tmpPredictedplaceName;
                            _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfCheckin9);
                            _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                            final String _tmpPredictedplaceVicivity;
                            _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfCheckin10);
                            _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                            final String _tmpPredictedplaceSelectedTime;
                            _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfCheckin11);
                            _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfCheckin12);
                            final List<String> _tmpPhotoes;
                            _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                            _tmpCheckInData.setPhotoes(_tmpPhotoes);
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfCheckin13);
                            _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCheckin14);
                            _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                        }
                        final Fitness _tmpFitnessData;
                        if (_cursor.isNull(_cursorIndexOfFitness) && _cursor.isNull(_cursorIndexOfFitness1) && _cursor.isNull(_cursorIndexOfFitness2) && _cursor.isNull(_cursorIndexOfFitness3)) {
                            _tmpFitnessData = null;
                        } else {
                            _tmpFitnessData = new Fitness();
                            final int _tmpFitnessStepsValue;
                            _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfFitness);
                            _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                            final int _tmpFitnessStepstarget;
                            _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfFitness1);
                            _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                            final double _tmpFitnessCalories;
                            _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfFitness2);
                            _tmpFitnessData.setCalories(_tmpFitnessCalories);
                            final int _tmpFitnessDistance;
                            _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfFitness3);
                            _tmpFitnessData.setDistance(_tmpFitnessDistance);
                        }
                        final Sleep _tmpSleepData;
                        if (_cursor.isNull(_cursorIndexOfSleep) && _cursor.isNull(_cursorIndexOfSleep1) && _cursor.isNull(_cursorIndexOfSleep2) && _cursor.isNull(_cursorIndexOfSleep3) && _cursor.isNull(_cursorIndexOfSleep4)) {
                            _tmpSleepData = null;
                        } else {
                            _tmpSleepData = new Sleep();
                            final int _tmpSleepSleepValue;
                            _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleep);
                            _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                            final int _tmpSleepDeepSleep;
                            _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfSleep1);
                            _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                            final int _tmpSleepLightSleep;
                            _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfSleep2);
                            _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                            final int _tmpSleepAwake;
                            _tmpSleepAwake = _cursor.getInt(_cursorIndexOfSleep3);
                            _tmpSleepData.setAwake(_tmpSleepAwake);
                            final int _tmpSleepSleeptarget;
                            _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleep4);
                            _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                        }
                        final Cheer _tmpCheerData;
                        if (_cursor.isNull(_cursorIndexOfCheer) && _cursor.isNull(_cursorIndexOfCheer1) && _cursor.isNull(_cursorIndexOfCheer2) && _cursor.isNull(_cursorIndexOfCheer3)) {
                            _tmpCheerData = null;
                        } else {
                            _tmpCheerData = new Cheer();
                            final String _tmpCheerSenderName;
                            _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheer);
                            _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                            final String _tmpCheertype;
                            _tmpCheertype = _cursor.getString(_cursorIndexOfCheer1);
                            _tmpCheerData.setCheertype(_tmpCheertype);
                            final String _tmpFitnessMessageId;
                            _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfCheer2);
                            _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                            final String _tmpCheerBuddyMessage;
                            _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfCheer3);
                            _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                        }
                        final Badge _tmpBadgeData;
                        if (_cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfBadge1) && _cursor.isNull(_cursorIndexOfBadge2) && _cursor.isNull(_cursorIndexOfBadge3)) {
                            _tmpBadgeData = null;
                        } else {
                            _tmpBadgeData = new Badge();
                            final String _tmpBadgeType;
                            _tmpBadgeType = _cursor.getString(_cursorIndexOfBadge);
                            _tmpBadgeData.setBadgeType(_tmpBadgeType);
                            final String _tmpBadgeTitle;
                            _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadge1);
                            _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                            final String _tmpBadgeDesc;
                            _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadge2);
                            _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                            final String _tmpBadgeUrl;
                            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadge3);
                            _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                        }
                        // The entry is assembled the same way as in the logId lookup, so both
                        // lookups return equal data for the same row.
                        _result = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                        final String _tmpLogId;
                        _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                        _result.logId = _tmpLogId;
                        _result.setCheckInData(_tmpCheckInData);
                        _result.setFitnessData(_tmpFitnessData);
                        _result.setSleepData(_tmpSleepData);
                        _result.setCheerData(_tmpCheerData);
                        _result.setBadgeData(_tmpBadgeData);
                    } else {
                        // No row at this timestamp gives null to observers.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released when the LiveData is collected, keeping the bound timestamp usable for
                // every recompute until then.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Synchronous read of the date column from the row with the greatest timestamp. It runs on the
     * calling thread and returns null both for an empty table and for a newest row whose date is
     * NULL.
     */
    @Override
    public String getLastLoggedDate() {
        final String _sql = "SELECT date from timelinedata ORDER BY timestamp DESC LIMIT 1";
        // Acquired from Room's pool and released in finally right after the cursor closes, since
        // nothing here outlives the call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is date, the only column the SELECT lists.
                _result = _cursor.getString(0);
            } else {
                // An empty table gives null rather than an empty string.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query object keeps the pooled object out of
            // reuse until this read is done.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the date of the newest row whose type is FITNESS or SLEEP, or null if there is none.
     * Rows of any other type do not affect the result, however recent they are.
     */
    @Override
    public String getLastLoggedDateForFitness() {
        // LIMIT 1 after the descending sort keeps only the latest row across the two types. For
        // example, a SLEEP row at 2000 wins over a FITNESS row at 1500.
        final String _sql = "SELECT date from timelinedata WHERE timeline_data_type='FITNESS' OR timeline_data_type='SLEEP' ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // As in getLastLoggedDate, a NULL date on the newest matching row also comes back
                // as null.
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the query object are returned in finally, so an exception while
            // reading does not leak either.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest FITNESS entry whose date equals the argument exactly, or null. The match
     * is plain text equality, so the caller's date string must be in the same format as the stored
     * dates.
     */
    @Override
    public TimeLineData getLastWalkTimeLineDataFor(String date) {
        // The type filter and LIMIT 1 mean at most one row comes back, the one with the largest
        // timestamp for that date.
        final String _sql = "SELECT * FROM timelinedata WHERE date=? AND timeline_data_type='FITNESS'  ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date binds NULL, and date=NULL is never true in SQL, so the method then returns
        // null.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // The full row is mapped, not just the fitness columns, so the returned entry also
            // carries any other parts stored in that row.
            final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTimelinedatatype = _cursor.getColumnIndexOrThrow("timeline_data_type");
            final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfCheckin1 = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfCheckin2 = _cursor.getColumnIndexOrThrow("locality");
            final int _cursorIndexOfCheckin3 = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCheckin4 = _cursor.getColumnIndexOrThrow("place_id");
            final int _cursorIndexOfCheckin5 = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfCheckin6 = _cursor.getColumnIndexOrThrow("placeVicivity");
            final int _cursorIndexOfCheckin7 = _cursor.getColumnIndexOrThrow("placeSelectedTime");
            final int _cursorIndexOfCheckin8 = _cursor.getColumnIndexOrThrow("predictedplace_id");
            final int _cursorIndexOfCheckin9 = _cursor.getColumnIndexOrThrow("predictedplaceName");
            final int _cursorIndexOfCheckin10 = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
            final int _cursorIndexOfCheckin11 = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
            final int _cursorIndexOfCheckin12 = _cursor.getColumnIndexOrThrow("photoes");
            final int _cursorIndexOfCheckin13 = _cursor.getColumnIndexOrThrow("mediaListBeanList");
            final int _cursorIndexOfCheckin14 = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
            final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("stepsValue");
            final int _cursorIndexOfFitness1 = _cursor.getColumnIndexOrThrow("stepstarget");
            final int _cursorIndexOfFitness2 = _cursor.getColumnIndexOrThrow("calories");
            final int _cursorIndexOfFitness3 = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleepValue");
            final int _cursorIndexOfSleep1 = _cursor.getColumnIndexOrThrow("deepSleep");
            final int _cursorIndexOfSleep2 = _cursor.getColumnIndexOrThrow("lightSleep");
            final int _cursorIndexOfSleep3 = _cursor.getColumnIndexOrThrow("awake");
            final int _cursorIndexOfSleep4 = _cursor.getColumnIndexOrThrow("sleeptarget");
            final int _cursorIndexOfCheer = _cursor.getColumnIndexOrThrow("cheerSenderName");
            final int _cursorIndexOfCheer1 = _cursor.getColumnIndexOrThrow("cheertype");
            final int _cursorIndexOfCheer2 = _cursor.getColumnIndexOrThrow("fitnessMessageId");
            final int _cursorIndexOfCheer3 = _cursor.getColumnIndexOrThrow("buddyMessage");
            final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badgeType");
            final int _cursorIndexOfBadge1 = _cursor.getColumnIndexOrThrow("badgeTitle");
            final int _cursorIndexOfBadge2 = _cursor.getColumnIndexOrThrow("badgeDesc");
            final int _cursorIndexOfBadge3 = _cursor.getColumnIndexOrThrow("badgeUrl");
            final TimeLineData _result;
            // LIMIT 1 guarantees at most one row, so moveToFirst either positions on it or reports
            // an empty result.
            if (_cursor.moveToFirst()) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final String _tmpTimeline_data_type;
                _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelinedatatype);
                final CheckIn _tmpCheckInData;
                // The type filter does not constrain the parts, so a FITNESS row stored with a
                // check-in comes back with that check-in too.
                if (_cursor.isNull(_cursorIndexOfCheckin) && _cursor.isNull(_cursorIndexOfCheckin1) && _cursor.isNull(_cursorIndexOfCheckin2) && _cursor.isNull(_cursorIndexOfCheckin3) && _cursor.isNull(_cursorIndexOfCheckin4) && _cursor.isNull(_cursorIndexOfCheckin5) && _cursor.isNull(_cursorIndexOfCheckin6) && _cursor.isNull(_cursorIndexOfCheckin7) && _cursor.isNull(_cursorIndexOfCheckin8) && _cursor.isNull(_cursorIndexOfCheckin9) && _cursor.isNull(_cursorIndexOfCheckin10) && _cursor.isNull(_cursorIndexOfCheckin11) && _cursor.isNull(_cursorIndexOfCheckin12) && _cursor.isNull(_cursorIndexOfCheckin13) && _cursor.isNull(_cursorIndexOfCheckin14)) {
                    _tmpCheckInData = null;
                } else {
                    _tmpCheckInData = new CheckIn();
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckin);
                    _tmpCheckInData.setLatitude(_tmpLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckin1);
                    _tmpCheckInData.setLongitude(_tmpLongitude);
                    final String _tmpLocality;
                    _tmpLocality = _cursor.getString(_cursorIndexOfCheckin2);
                    _tmpCheckInData.setLocality(_tmpLocality);
                    final String _tmpCheckInAddress;
                    _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckin3);
                    _tmpCheckInData.setAddress(_tmpCheckInAddress);
                    final String _tmpPlace_id;
                    _tmpPlace_id = _cursor.getString(_cursorIndexOfCheckin4);
                    _tmpCheckInData.setPlace_id(_tmpPlace_id);
                    final String _tmpCheckInPlacename;
                    _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfCheckin5);
                    _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                    final String _tmpCheckInPlacevic;
                    _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfCheckin6);
                    _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                    final String _tmpCheckInPlacesel;
                    _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfCheckin7);
                    _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                    final String _tmpPredictedplace_id;
                    _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfCheckin8);
                    _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                    final String _tmpPredictedplaceName;
                    _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfCheckin9);
                    _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                    final String _tmpPredictedplaceVicivity;
                    _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfCheckin10);
                    _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                    final String _tmpPredictedplaceSelectedTime;
                    _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfCheckin11);
                    _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCheckin12);
                    final List<String> _tmpPhotoes;
                    _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                    _tmpCheckInData.setPhotoes(_tmpPhotoes);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCheckin13);
                    _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCheckin14);
                    _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                }
                final Fitness _tmpFitnessData;
                // This code does not rely on the row's type: if all four fitness columns are NULL,
                // the returned entry carries a null Fitness even though its type is FITNESS.
                if (_cursor.isNull(_cursorIndexOfFitness) && _cursor.isNull(_cursorIndexOfFitness1) && _cursor.isNull(_cursorIndexOfFitness2) && _cursor.isNull(_cursorIndexOfFitness3)) {
                    _tmpFitnessData = null;
                } else {
                    _tmpFitnessData = new Fitness();
                    final int _tmpFitnessStepsValue;
                    _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfFitness);
                    _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                    final int _tmpFitnessStepstarget;
                    _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfFitness1);
                    _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                    final double _tmpFitnessCalories;
                    _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfFitness2);
                    _tmpFitnessData.setCalories(_tmpFitnessCalories);
                    final int _tmpFitnessDistance;
                    _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfFitness3);
                    _tmpFitnessData.setDistance(_tmpFitnessDistance);
                }
                final Sleep _tmpSleepData;
                if (_cursor.isNull(_cursorIndexOfSleep) && _cursor.isNull(_cursorIndexOfSleep1) && _cursor.isNull(_cursorIndexOfSleep2) && _cursor.isNull(_cursorIndexOfSleep3) && _cursor.isNull(_cursorIndexOfSleep4)) {
                    _tmpSleepData = null;
                } else {
                    _tmpSleepData = new Sleep();
                    final int _tmpSleepSleepValue;
                    _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleep);
                    _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                    final int _tmpSleepDeepSleep;
                    _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfSleep1);
                    _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                    final int _tmpSleepLightSleep;
                    _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfSleep2);
                    _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                    final int _tmpSleepAwake;
                    _tmpSleepAwake = _cursor.getInt(_cursorIndexOfSleep3);
                    _tmpSleepData.setAwake(_tmpSleepAwake);
                    final int _tmpSleepSleeptarget;
                    _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleep4);
                    _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                }
                final Cheer _tmpCheerData;
                if (_cursor.isNull(_cursorIndexOfCheer) && _cursor.isNull(_cursorIndexOfCheer1) && _cursor.isNull(_cursorIndexOfCheer2) && _cursor.isNull(_cursorIndexOfCheer3)) {
                    _tmpCheerData = null;
                } else {
                    _tmpCheerData = new Cheer();
                    final String _tmpCheerSenderName;
                    _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheer);
                    _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                    final String _tmpCheertype;
                    _tmpCheertype = _cursor.getString(_cursorIndexOfCheer1);
                    _tmpCheerData.setCheertype(_tmpCheertype);
                    final String _tmpFitnessMessageId;
                    _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfCheer2);
                    _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                    final String _tmpCheerBuddyMessage;
                    _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfCheer3);
                    _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                }
                final Badge _tmpBadgeData;
                if (_cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfBadge1) && _cursor.isNull(_cursorIndexOfBadge2) && _cursor.isNull(_cursorIndexOfBadge3)) {
                    _tmpBadgeData = null;
                } else {
                    _tmpBadgeData = new Badge();
                    final String _tmpBadgeType;
                    _tmpBadgeType = _cursor.getString(_cursorIndexOfBadge);
                    _tmpBadgeData.setBadgeType(_tmpBadgeType);
                    final String _tmpBadgeTitle;
                    _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadge1);
                    _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                    final String _tmpBadgeDesc;
                    _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadge2);
                    _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                    final String _tmpBadgeUrl;
                    _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadge3);
                    _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                }
                // The result is built from the single row in the same order as in the live
                // readers.
                _result = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                final String _tmpLogId;
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                _result.logId = _tmpLogId;
                _result.setCheckInData(_tmpCheckInData);
                _result.setFitnessData(_tmpFitnessData);
                _result.setSleepData(_tmpSleepData);
                _result.setCheerData(_tmpCheerData);
                _result.setBadgeData(_tmpBadgeData);
            } else {
                // No FITNESS row for the given date gives null.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether a row was found or not, closing the cursor and then returning the query
            // object to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest CHECKIN entry, rebuilt in full, or null if none exists. It runs
     * synchronously on the caller's thread with no arguments to bind.
     */
    @Override
    public TimeLineData getLastCheckIn() {
        // The type filter plus the descending sort and LIMIT 1 pick the CHECKIN row with the
        // greatest timestamp.
        final String _sql = "SELECT * FROM timelinedata WHERE timeline_data_type='CHECKIN' ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is run directly on the calling thread; no transaction is opened because it
        // only reads.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("logId");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTimelinedatatype = _cursor.getColumnIndexOrThrow("timeline_data_type");
            final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfCheckin1 = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfCheckin2 = _cursor.getColumnIndexOrThrow("locality");
            final int _cursorIndexOfCheckin3 = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCheckin4 = _cursor.getColumnIndexOrThrow("place_id");
            final int _cursorIndexOfCheckin5 = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfCheckin6 = _cursor.getColumnIndexOrThrow("placeVicivity");
            final int _cursorIndexOfCheckin7 = _cursor.getColumnIndexOrThrow("placeSelectedTime");
            final int _cursorIndexOfCheckin8 = _cursor.getColumnIndexOrThrow("predictedplace_id");
            final int _cursorIndexOfCheckin9 = _cursor.getColumnIndexOrThrow("predictedplaceName");
            final int _cursorIndexOfCheckin10 = _cursor.getColumnIndexOrThrow("predictedplaceVicivity");
            final int _cursorIndexOfCheckin11 = _cursor.getColumnIndexOrThrow("predictedplaceSelectedTime");
            final int _cursorIndexOfCheckin12 = _cursor.getColumnIndexOrThrow("photoes");
            final int _cursorIndexOfCheckin13 = _cursor.getColumnIndexOrThrow("mediaListBeanList");
            final int _cursorIndexOfCheckin14 = _cursor.getColumnIndexOrThrow("predictedMediaListBeans");
            final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("stepsValue");
            final int _cursorIndexOfFitness1 = _cursor.getColumnIndexOrThrow("stepstarget");
            final int _cursorIndexOfFitness2 = _cursor.getColumnIndexOrThrow("calories");
            final int _cursorIndexOfFitness3 = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleepValue");
            final int _cursorIndexOfSleep1 = _cursor.getColumnIndexOrThrow("deepSleep");
            final int _cursorIndexOfSleep2 = _cursor.getColumnIndexOrThrow("lightSleep");
            final int _cursorIndexOfSleep3 = _cursor.getColumnIndexOrThrow("awake");
            final int _cursorIndexOfSleep4 = _cursor.getColumnIndexOrThrow("sleeptarget");
            final int _cursorIndexOfCheer = _cursor.getColumnIndexOrThrow("cheerSenderName");
            final int _cursorIndexOfCheer1 = _cursor.getColumnIndexOrThrow("cheertype");
            final int _cursorIndexOfCheer2 = _cursor.getColumnIndexOrThrow("fitnessMessageId");
            final int _cursorIndexOfCheer3 = _cursor.getColumnIndexOrThrow("buddyMessage");
            final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badgeType");
            final int _cursorIndexOfBadge1 = _cursor.getColumnIndexOrThrow("badgeTitle");
            final int _cursorIndexOfBadge2 = _cursor.getColumnIndexOrThrow("badgeDesc");
            final int _cursorIndexOfBadge3 = _cursor.getColumnIndexOrThrow("badgeUrl");
            final TimeLineData _result;
            // moveToFirst returns false only when no CHECKIN row exists.
            if (_cursor.moveToFirst()) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final String _tmpTimeline_data_type;
                _tmpTimeline_data_type = _cursor.getString(_cursorIndexOfTimelinedatatype);
                final CheckIn _tmpCheckInData;
                // A CHECKIN row written with a CheckIn always passes this test, because its
                // coordinates are always bound; the part is null only if the row was written
                // without one.
                if (_cursor.isNull(_cursorIndexOfCheckin) && _cursor.isNull(_cursorIndexOfCheckin1) && _cursor.isNull(_cursorIndexOfCheckin2) && _cursor.isNull(_cursorIndexOfCheckin3) && _cursor.isNull(_cursorIndexOfCheckin4) && _cursor.isNull(_cursorIndexOfCheckin5) && _cursor.isNull(_cursorIndexOfCheckin6) && _cursor.isNull(_cursorIndexOfCheckin7) && _cursor.isNull(_cursorIndexOfCheckin8) && _cursor.isNull(_cursorIndexOfCheckin9) && _cursor.isNull(_cursorIndexOfCheckin10) && _cursor.isNull(_cursorIndexOfCheckin11) && _cursor.isNull(_cursorIndexOfCheckin12) && _cursor.isNull(_cursorIndexOfCheckin13) && _cursor.isNull(_cursorIndexOfCheckin14)) {
                    _tmpCheckInData = null;
                } else {
                    _tmpCheckInData = new CheckIn();
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfCheckin);
                    _tmpCheckInData.setLatitude(_tmpLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfCheckin1);
                    _tmpCheckInData.setLongitude(_tmpLongitude);
                    final String _tmpLocality;
                    _tmpLocality = _cursor.getString(_cursorIndexOfCheckin2);
                    _tmpCheckInData.setLocality(_tmpLocality);
                    final String _tmpCheckInAddress;
                    _tmpCheckInAddress = _cursor.getString(_cursorIndexOfCheckin3);
                    _tmpCheckInData.setAddress(_tmpCheckInAddress);
                    final String _tmpPlace_id;
                    _tmpPlace_id = _cursor.getString(_cursorIndexOfCheckin4);
                    _tmpCheckInData.setPlace_id(_tmpPlace_id);
                    final String _tmpCheckInPlacename;
                    _tmpCheckInPlacename = _cursor.getString(_cursorIndexOfCheckin5);
                    _tmpCheckInData.setPlaceName(_tmpCheckInPlacename);
                    final String _tmpCheckInPlacevic;
                    _tmpCheckInPlacevic = _cursor.getString(_cursorIndexOfCheckin6);
                    _tmpCheckInData.setPlaceVicivity(_tmpCheckInPlacevic);
                    final String _tmpCheckInPlacesel;
                    _tmpCheckInPlacesel = _cursor.getString(_cursorIndexOfCheckin7);
                    _tmpCheckInData.setPlaceSelectedTime(_tmpCheckInPlacesel);
                    final String _tmpPredictedplace_id;
                    _tmpPredictedplace_id = _cursor.getString(_cursorIndexOfCheckin8);
                    _tmpCheckInData.setPredictedplace_id(_tmpPredictedplace_id);
                    final String _tmpPredictedplaceName;
                    _tmpPredictedplaceName = _cursor.getString(_cursorIndexOfCheckin9);
                    _tmpCheckInData.setPredictedplaceName(_tmpPredictedplaceName);
                    final String _tmpPredictedplaceVicivity;
                    _tmpPredictedplaceVicivity = _cursor.getString(_cursorIndexOfCheckin10);
                    _tmpCheckInData.setPredictedplaceVicivity(_tmpPredictedplaceVicivity);
                    final String _tmpPredictedplaceSelectedTime;
                    _tmpPredictedplaceSelectedTime = _cursor.getString(_cursorIndexOfCheckin11);
                    _tmpCheckInData.setPredictedplaceSelectedTime(_tmpPredictedplaceSelectedTime);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCheckin12);
                    final List<String> _tmpPhotoes;
                    // The photo text is parsed back into a list exactly as in the other readers.
                    _tmpPhotoes = ConvertorsMediaList.frommStringToListString(_tmp);
                    _tmpCheckInData.setPhotoes(_tmpPhotoes);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCheckin13);
                    _tmpCheckInData.setMediaListBeanList(ConvertorsMediaList.frommStringToMediaList(_tmp_1));
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCheckin14);
                    _tmpCheckInData.setPredictedMediaListBeans(ConvertorsMediaList.frommStringToMediaList(_tmp_2));
                }
                final Fitness _tmpFitnessData;
                // The remaining parts are still decoded, so a CHECKIN row that also stored
                // fitness, sleep, cheer or badge data returns them as well.
                if (_cursor.isNull(_cursorIndexOfFitness) && _cursor.isNull(_cursorIndexOfFitness1) && _cursor.isNull(_cursorIndexOfFitness2) && _cursor.isNull(_cursorIndexOfFitness3)) {
                    _tmpFitnessData = null;
                } else {
                    _tmpFitnessData = new Fitness();
                    final int _tmpFitnessStepsValue;
                    _tmpFitnessStepsValue = _cursor.getInt(_cursorIndexOfFitness);
                    _tmpFitnessData.setStepsValue(_tmpFitnessStepsValue);
                    final int _tmpFitnessStepstarget;
                    _tmpFitnessStepstarget = _cursor.getInt(_cursorIndexOfFitness1);
                    _tmpFitnessData.setStepstarget(_tmpFitnessStepstarget);
                    final double _tmpFitnessCalories;
                    _tmpFitnessCalories = _cursor.getDouble(_cursorIndexOfFitness2);
                    _tmpFitnessData.setCalories(_tmpFitnessCalories);
                    final int _tmpFitnessDistance;
                    _tmpFitnessDistance = _cursor.getInt(_cursorIndexOfFitness3);
                    _tmpFitnessData.setDistance(_tmpFitnessDistance);
                }
                final Sleep _tmpSleepData;
                if (_cursor.isNull(_cursorIndexOfSleep) && _cursor.isNull(_cursorIndexOfSleep1) && _cursor.isNull(_cursorIndexOfSleep2) && _cursor.isNull(_cursorIndexOfSleep3) && _cursor.isNull(_cursorIndexOfSleep4)) {
                    _tmpSleepData = null;
                } else {
                    _tmpSleepData = new Sleep();
                    final int _tmpSleepSleepValue;
                    _tmpSleepSleepValue = _cursor.getInt(_cursorIndexOfSleep);
                    _tmpSleepData.setSleepValue(_tmpSleepSleepValue);
                    final int _tmpSleepDeepSleep;
                    _tmpSleepDeepSleep = _cursor.getInt(_cursorIndexOfSleep1);
                    _tmpSleepData.setDeepSleep(_tmpSleepDeepSleep);
                    final int _tmpSleepLightSleep;
                    _tmpSleepLightSleep = _cursor.getInt(_cursorIndexOfSleep2);
                    _tmpSleepData.setLightSleep(_tmpSleepLightSleep);
                    final int _tmpSleepAwake;
                    _tmpSleepAwake = _cursor.getInt(_cursorIndexOfSleep3);
                    _tmpSleepData.setAwake(_tmpSleepAwake);
                    final int _tmpSleepSleeptarget;
                    _tmpSleepSleeptarget = _cursor.getInt(_cursorIndexOfSleep4);
                    _tmpSleepData.setSleeptarget(_tmpSleepSleeptarget);
                }
                final Cheer _tmpCheerData;
                if (_cursor.isNull(_cursorIndexOfCheer) && _cursor.isNull(_cursorIndexOfCheer1) && _cursor.isNull(_cursorIndexOfCheer2) && _cursor.isNull(_cursorIndexOfCheer3)) {
                    _tmpCheerData = null;
                } else {
                    _tmpCheerData = new Cheer();
                    final String _tmpCheerSenderName;
                    _tmpCheerSenderName = _cursor.getString(_cursorIndexOfCheer);
                    _tmpCheerData.setCheerSenderName(_tmpCheerSenderName);
                    final String _tmpCheertype;
                    _tmpCheertype = _cursor.getString(_cursorIndexOfCheer1);
                    _tmpCheerData.setCheertype(_tmpCheertype);
                    final String _tmpFitnessMessageId;
                    _tmpFitnessMessageId = _cursor.getString(_cursorIndexOfCheer2);
                    _tmpCheerData.setFitnessMessageId(_tmpFitnessMessageId);
                    final String _tmpCheerBuddyMessage;
                    _tmpCheerBuddyMessage = _cursor.getString(_cursorIndexOfCheer3);
                    _tmpCheerData.setBuddyMessage(_tmpCheerBuddyMessage);
                }
                final Badge _tmpBadgeData;
                if (_cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfBadge1) && _cursor.isNull(_cursorIndexOfBadge2) && _cursor.isNull(_cursorIndexOfBadge3)) {
                    _tmpBadgeData = null;
                } else {
                    _tmpBadgeData = new Badge();
                    final String _tmpBadgeType;
                    _tmpBadgeType = _cursor.getString(_cursorIndexOfBadge);
                    _tmpBadgeData.setBadgeType(_tmpBadgeType);
                    final String _tmpBadgeTitle;
                    _tmpBadgeTitle = _cursor.getString(_cursorIndexOfBadge1);
                    _tmpBadgeData.setBadgeTitle(_tmpBadgeTitle);
                    final String _tmpBadgeDesc;
                    _tmpBadgeDesc = _cursor.getString(_cursorIndexOfBadge2);
                    _tmpBadgeData.setBadgeDesc(_tmpBadgeDesc);
                    final String _tmpBadgeUrl;
                    _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadge3);
                    _tmpBadgeData.setBadgeUrl(_tmpBadgeUrl);
                }
                // The entry is assembled in the same way as by every other full-row reader.
                _result = new TimeLineData(_tmpTimestamp, _tmpDate, _tmpTimeline_data_type);
                final String _tmpLogId;
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                _result.logId = _tmpLogId;
                _result.setCheckInData(_tmpCheckInData);
                _result.setFitnessData(_tmpFitnessData);
                _result.setSleepData(_tmpSleepData);
                _result.setCheerData(_tmpCheerData);
                _result.setBadgeData(_tmpBadgeData);
            } else {
                // An empty result gives null rather than an empty entry.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, the same order
            // as in the other synchronous reads.
            _cursor.close();
            _statement.release();
        }
    }
}
