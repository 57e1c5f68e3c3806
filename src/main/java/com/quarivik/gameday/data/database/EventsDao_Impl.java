/*
 * Stores sport events with Room on SQLite and reads them back. Three insert methods write event
 * rows, sport-to-event rows and season-to-event rows through insertion adapters built once in the
 * constructor. The read methods turn rows of the events table back into SportEvent objects, in
 * some cases paired with the SportItem list linked to each event. Each public method passes a
 * Callable and the caller's Continuation to CoroutinesRoom.execute. Relation reads make two passes
 * over one cursor, with one batched sports query between the passes. A single DBConverter instance
 * handles the date, time and link-list columns for every method.
 */
package com.quarivik.gameday.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarivik.gameday.model.EventLink;
import com.quarivik.gameday.model.EventWithSports;
import com.quarivik.gameday.model.SeasonToEvent;
import com.quarivik.gameday.model.SportEvent;
import com.quarivik.gameday.model.SportItem;
import com.quarivik.gameday.model.SportToEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Implements EventsDao against the RoomDatabase given to the constructor. Its only state is the
 * database handle, three insertion adapters and one converter, all final and set before any method
 * can run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // Every statement, cursor and transaction in this class runs against this database, including
  // the nested sports lookup, which relies on the transaction its caller has already opened here.
  private final RoomDatabase __db;

  // Writes whole SportEvent rows with INSERT OR REPLACE. It is built once in the constructor and
  // reused by every insertSportEvents call, which saves rebuilding the SQL and binding code each
  // time.
  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  // Writes one sportToEvent row per SportToEvent value. The relation reads below join through this
  // table, so an event has no sports until these rows exist.
  private final EntityInsertionAdapter<SportToEvent> __insertionAdapterOfSportToEvent;

  // Writes seasonToEvent link rows. No method in this class reads that table back.
  private final EntityInsertionAdapter<SeasonToEvent> __insertionAdapterOfSeasonToEvent;

  // Shared by the events adapter's bind and by every read method. The field initialiser runs
  // before the constructor body, so the converter already exists when the anonymous adapters that
  // capture it are created.
  private final DBConverter __dBConverter = new DBConverter();

  // Only stores the database and builds the adapters; no SQL runs here. The adapters compile their
  // statements later, when insert is first called on them.
  public EventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 28 column names appear in the same order as bind indexes 1 to 28 below. To add,
        // remove or reorder a column, change this list, the placeholder count and every index in
        // bind together. Because of OR REPLACE, a row that collides with an existing one on a
        // unique key replaces the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `events` (`eventId`,`name`,`date`,`time`,`is_all_day`,`location`,`status`,`status_short`,`result`,`result_text`,`home_result`,`opponent_result`,`game_state`,`is_upcoming_event`,`is_tba`,`is_conference_event`,`is_exhibition_event`,`result_url`,`note_url`,`tickets_url`,`opponent_team_name`,`opponent_school_name`,`opponent_team_logo`,`has_stats`,`stats_url`,`broadcasts`,`event_links`,`mobile_links`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this once per entity in the list. Indexes are 1-based and follow the
      // column list above. Each nullable reference is checked first and bound with bindNull, so
      // bindString and bindLong never receive a null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SportEvent value) {
        // eventId comes from a primitive long, so it needs no null branch and can never be stored
        // as NULL by this adapter.
        stmt.bindLong(1, value.getEventId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The LocalDate becomes a Long through the converter, and a null Long is stored as NULL.
        // The read side reverses this with localDateFromTimestamp, and the date filters in the
        // queries below compare against the same Long form.
        final Long _tmp = __dBConverter.timestampFromLocalDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The time is stored as the String the converter returns, and a null result becomes NULL.
        // localTimeFromTimestamp turns it back on read. The queries sort ties on date by this
        // column.
        final String _tmp_1 = __dBConverter.timestampFromLocalTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Booleans are stored as 1 for true and 0 for false. The read side treats any non-zero
        // value as true, so a value written here reads back unchanged.
        final int _tmp_2 = value.is_all_day() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // The nullable text columns from location through game_state all follow the same
        // check-then-bind pattern. A null field becomes SQL NULL and reads back as null.
        if (value.getLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getStatus_short() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus_short());
        }
        if (value.getResult() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResult());
        }
        if (value.getResult_text() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResult_text());
        }
        if (value.getHome_result() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHome_result());
        }
        if (value.getOpponent_result() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOpponent_result());
        }
        if (value.getGame_state() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGame_state());
        }
        // Four flag columns in a row, each stored as 1 or 0 at indexes 14 to 17. The order here
        // must match is_upcoming_event, is_tba, is_conference_event and is_exhibition_event in the
        // column list.
        final int _tmp_3 = value.is_upcoming_event() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4 = value.is_tba() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5 = value.is_conference_event() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6 = value.is_exhibition_event() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getResult_url() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResult_url());
        }
        if (value.getNote_url() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNote_url());
        }
        if (value.getTickets_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTickets_url());
        }
        if (value.getOpponent_team_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOpponent_team_name());
        }
        if (value.getOpponent_school_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOpponent_school_name());
        }
        if (value.getOpponent_team_logo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpponent_team_logo());
        }
        // has_stats sits at index 24, between the opponent columns and stats_url. Like the other
        // flags it is a plain boolean, so it is never stored as NULL.
        final int _tmp_7 = value.getHas_stats() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        if (value.getStats_url() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStats_url());
        }
        // Each of the three link lists is turned into one string by eventLinksToJson and stored in
        // its own column. A null string from the converter becomes NULL. On read, jsonToEventLinks
        // gets the column's text, or null, and rebuilds the List<EventLink>.
        final String _tmp_8 = __dBConverter.eventLinksToJson(value.getBroadcasts());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final String _tmp_9 = __dBConverter.eventLinksToJson(value.getEvent_links());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        final String _tmp_10 = __dBConverter.eventLinksToJson(value.getMobile_links());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_10);
        }
      }
    };
    // Both ids come from primitive longs, so a link row is never written with a NULL id. OR
    // REPLACE applies here as well, so a conflicting insert replaces the existing row rather than
    // raising an error.
    this.__insertionAdapterOfSportToEvent = new EntityInsertionAdapter<SportToEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sportToEvent` (`sportId`,`eventId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SportToEvent value) {
        stmt.bindLong(1, value.getSportId());
        stmt.bindLong(2, value.getEventId());
      }
    };
    // Same shape as the sport link adapter, with seasonId at index 1 and eventId at index 2.
    this.__insertionAdapterOfSeasonToEvent = new EntityInsertionAdapter<SeasonToEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `seasonToEvent` (`seasonId`,`eventId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SeasonToEvent value) {
        stmt.bindLong(1, value.getSeasonId());
        stmt.bindLong(2, value.getEventId());
      }
    };
  }

  // Writes the whole list inside one transaction. Either every event is stored, or, if any insert
  // throws, endTransaction runs without a success mark and every insert in the batch is rolled
  // back. The true flag marks the block as transactional for CoroutinesRoom.execute. An empty list
  // opens and commits a transaction that changes nothing.
  @Override
  public Object insertSportEvents(final List<SportEvent> events,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful has to come after the insert and before endTransaction. Marking
        // success before the insert would let a failure partway through commit the rows written so
        // far.
        __db.beginTransaction();
        try {
          // insert goes through the list in order and binds each SportEvent with the bind method
          // above. With REPLACE, if two entries in the same list collide on a key, the later one
          // wins.
          __insertionAdapterOfSportEvent.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally runs on both success and failure. It commits only if the
          // success mark was reached, and otherwise rolls back.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Same transaction pattern as insertSportEvents, but for sport-to-event links. It runs in its
  // own transaction, separate from the event insert. A reader that runs between the two calls can
  // therefore see an event that has no sports yet.
  @Override
  public Object insertSportToEventRefs(final List<SportToEvent> refs,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportToEvent.insert(refs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Same all-or-nothing transaction pattern, applied to season-to-event links.
  @Override
  public Object insertSeasonToEventRefs(final List<SeasonToEvent> refs,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSeasonToEvent.insert(refs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Reads every event row with the earliest date first and time breaking ties. Rows with a NULL
  // date come first, because SQLite sorts NULL below every other value. This is a single read, so
  // it runs with the false flag and opens no transaction. No sports are attached.
  @Override
  public Object getAllSportEvents(final Continuation<? super List<SportEvent>> arg0) {
    final String _sql = "select * from events order by date asc, time asc";
    // Zero bind arguments. The statement comes from Room's query pool, and the finally block
    // further down returns it to the pool after the cursor closes, even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can stop
    // the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEvent>>() {
      @Override
      @NonNull
      public List<SportEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the row loop instead of on every row.
          // getColumnIndexOrThrow throws if a name is missing, so a mismatched schema fails at
          // this point instead of filling the wrong fields.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusShort = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
          final int _cursorIndexOfHomeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
          final int _cursorIndexOfOpponentResult = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
          final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
          final int _cursorIndexOfIsUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
          final int _cursorIndexOfIsTba = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
          final int _cursorIndexOfIsConferenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
          final int _cursorIndexOfIsExhibitionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
          final int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
          final int _cursorIndexOfNoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
          final int _cursorIndexOfTicketsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
          final int _cursorIndexOfOpponentTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
          final int _cursorIndexOfOpponentSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
          final int _cursorIndexOfOpponentTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
          final int _cursorIndexOfHasStats = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
          final int _cursorIndexOfStatsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
          final int _cursorIndexOfBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasts");
          final int _cursorIndexOfEventLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "event_links");
          final int _cursorIndexOfMobileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_links");
          // The list is sized to the row count so it does not grow while filling. An empty table
          // gives an empty list, not null.
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpEventId;
            // eventId is read with getLong and no null check, because the SportEvent field is a
            // primitive long.
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            // The Long, which is null when the column is NULL, goes straight to the converter.
            // What the converter returns for null is left to localDateFromTimestamp.
            final LocalDate _tmpDate_1 = __dBConverter.localDateFromTimestamp(_tmpDate);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final LocalTime _tmpTime_1 = __dBConverter.localTimeFromTimestamp(_tmpTime);
            final boolean _tmpIs_all_day;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
            // Any non-zero integer reads as true, so a stored 1 becomes true and a stored 0
            // becomes false. The column is read with getInt and is not checked for NULL first.
            _tmpIs_all_day = _tmp != 0;
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpStatus_short;
            if (_cursor.isNull(_cursorIndexOfStatusShort)) {
              _tmpStatus_short = null;
            } else {
              _tmpStatus_short = _cursor.getString(_cursorIndexOfStatusShort);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpResult_text;
            if (_cursor.isNull(_cursorIndexOfResultText)) {
              _tmpResult_text = null;
            } else {
              _tmpResult_text = _cursor.getString(_cursorIndexOfResultText);
            }
            final String _tmpHome_result;
            if (_cursor.isNull(_cursorIndexOfHomeResult)) {
              _tmpHome_result = null;
            } else {
              _tmpHome_result = _cursor.getString(_cursorIndexOfHomeResult);
            }
            final String _tmpOpponent_result;
            if (_cursor.isNull(_cursorIndexOfOpponentResult)) {
              _tmpOpponent_result = null;
            } else {
              _tmpOpponent_result = _cursor.getString(_cursorIndexOfOpponentResult);
            }
            final String _tmpGame_state;
            if (_cursor.isNull(_cursorIndexOfGameState)) {
              _tmpGame_state = null;
            } else {
              _tmpGame_state = _cursor.getString(_cursorIndexOfGameState);
            }
            final boolean _tmpIs_upcoming_event;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpcomingEvent);
            _tmpIs_upcoming_event = _tmp_1 != 0;
            final boolean _tmpIs_tba;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTba);
            _tmpIs_tba = _tmp_2 != 0;
            final boolean _tmpIs_conference_event;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConferenceEvent);
            _tmpIs_conference_event = _tmp_3 != 0;
            final boolean _tmpIs_exhibition_event;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExhibitionEvent);
            _tmpIs_exhibition_event = _tmp_4 != 0;
            final String _tmpResult_url;
            if (_cursor.isNull(_cursorIndexOfResultUrl)) {
              _tmpResult_url = null;
            } else {
              _tmpResult_url = _cursor.getString(_cursorIndexOfResultUrl);
            }
            final String _tmpNote_url;
            if (_cursor.isNull(_cursorIndexOfNoteUrl)) {
              _tmpNote_url = null;
            } else {
              _tmpNote_url = _cursor.getString(_cursorIndexOfNoteUrl);
            }
            final String _tmpTickets_url;
            if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
              _tmpTickets_url = null;
            } else {
              _tmpTickets_url = _cursor.getString(_cursorIndexOfTicketsUrl);
            }
            final String _tmpOpponent_team_name;
            if (_cursor.isNull(_cursorIndexOfOpponentTeamName)) {
              _tmpOpponent_team_name = null;
            } else {
              _tmpOpponent_team_name = _cursor.getString(_cursorIndexOfOpponentTeamName);
            }
            final String _tmpOpponent_school_name;
            if (_cursor.isNull(_cursorIndexOfOpponentSchoolName)) {
              _tmpOpponent_school_name = null;
            } else {
              _tmpOpponent_school_name = _cursor.getString(_cursorIndexOfOpponentSchoolName);
            }
            final String _tmpOpponent_team_logo;
            if (_cursor.isNull(_cursorIndexOfOpponentTeamLogo)) {
              _tmpOpponent_team_logo = null;
            } else {
              _tmpOpponent_team_logo = _cursor.getString(_cursorIndexOfOpponentTeamLogo);
            }
            final boolean _tmpHas_stats;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasStats);
            _tmpHas_stats = _tmp_5 != 0;
            final String _tmpStats_url;
            if (_cursor.isNull(_cursorIndexOfStatsUrl)) {
              _tmpStats_url = null;
            } else {
              _tmpStats_url = _cursor.getString(_cursorIndexOfStatsUrl);
            }
            final String _tmpBroadcasts;
            if (_cursor.isNull(_cursorIndexOfBroadcasts)) {
              _tmpBroadcasts = null;
            } else {
              _tmpBroadcasts = _cursor.getString(_cursorIndexOfBroadcasts);
            }
            final List<EventLink> _tmpBroadcasts_1;
            // The raw text, or null, is passed to jsonToEventLinks. The three link columns are
            // decoded separately, so each field gets its own list.
            _tmpBroadcasts_1 = __dBConverter.jsonToEventLinks(_tmpBroadcasts);
            final String _tmpEvent_links;
            if (_cursor.isNull(_cursorIndexOfEventLinks)) {
              _tmpEvent_links = null;
            } else {
              _tmpEvent_links = _cursor.getString(_cursorIndexOfEventLinks);
            }
            final List<EventLink> _tmpEvent_links_1;
            _tmpEvent_links_1 = __dBConverter.jsonToEventLinks(_tmpEvent_links);
            final String _tmpMobile_links;
            if (_cursor.isNull(_cursorIndexOfMobileLinks)) {
              _tmpMobile_links = null;
            } else {
              _tmpMobile_links = _cursor.getString(_cursorIndexOfMobileLinks);
            }
            final List<EventLink> _tmpMobile_links_1;
            _tmpMobile_links_1 = __dBConverter.jsonToEventLinks(_tmpMobile_links);
            // The arguments follow the SportEvent constructor's parameter order, which here
            // matches the column order. Many of them are Strings, so swapping two would still
            // compile and would quietly mix up fields.
            _result.add(new SportEvent(_tmpEventId,_tmpName,_tmpDate_1,_tmpTime_1,_tmpIs_all_day,_tmpLocation,_tmpStatus,_tmpStatus_short,_tmpResult,_tmpResult_text,_tmpHome_result,_tmpOpponent_result,_tmpGame_state,_tmpIs_upcoming_event,_tmpIs_tba,_tmpIs_conference_event,_tmpIs_exhibition_event,_tmpResult_url,_tmpNote_url,_tmpTickets_url,_tmpOpponent_team_name,_tmpOpponent_school_name,_tmpOpponent_team_logo,_tmpHas_stats,_tmpStats_url,_tmpBroadcasts_1,_tmpEvent_links_1,_tmpMobile_links_1));
          }
          return _result;
        } finally {
          // The cursor closes before the pooled statement is released, and both happen in finally,
          // so neither leaks if a converter throws while mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns at most queryLimit events dated on or after dateFrom, earliest first, each with every
  // sport linked to it through sportToEvent. Example: if dateFrom converts to 100 and queryLimit
  // is 5, then 100 is bound at index 1 and 5 at index 2, and at most five events come back. A
  // queryLimit of 0 gives an empty list, and a negative one removes the cap.
  @Override
  public Object getFirstEventsWithSports(final LocalDate dateFrom, final int queryLimit,
      final Continuation<? super List<EventWithSports>> arg2) {
    final String _sql = "select * from events where date >= ? order by date asc, time asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __dBConverter.timestampFromLocalDate(dateFrom);
    // If the converter returns null for dateFrom, the argument is bound as NULL. date >= NULL is
    // never true, so the query then returns no rows at all.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The limit is bound as a number at index 2, so it stays a bound value instead of being
    // spliced into the SQL text.
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryLimit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Both the flag and the explicit transaction are used, so that the events query and the
    // follow-up sports query see the same database state. Without them, a write landing between
    // the two queries could pair an event with a sports list from a different moment.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EventWithSports>>() {
      @Override
      @NonNull
      public List<EventWithSports> call() throws Exception {
        __db.beginTransaction();
        try {
          // This cursor is walked twice, once to collect ids and once to build results, so it is
          // rewound in between instead of being queried again.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusShort = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
            final int _cursorIndexOfHomeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
            final int _cursorIndexOfOpponentResult = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
            final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
            final int _cursorIndexOfIsUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
            final int _cursorIndexOfIsTba = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
            final int _cursorIndexOfIsConferenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
            final int _cursorIndexOfIsExhibitionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
            final int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
            final int _cursorIndexOfNoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
            final int _cursorIndexOfTicketsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
            final int _cursorIndexOfOpponentTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
            final int _cursorIndexOfOpponentSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
            final int _cursorIndexOfOpponentTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
            final int _cursorIndexOfHasStats = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
            final int _cursorIndexOfStatsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
            final int _cursorIndexOfBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasts");
            final int _cursorIndexOfEventLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "event_links");
            final int _cursorIndexOfMobileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_links");
            // Keyed by eventId with primitive long keys. Each value starts as an empty list and is
            // later filled by the relationship fetch, and the same list is then handed to the
            // matching result as that event's sports.
            final LongSparseArray<ArrayList<SportItem>> _collectionsportsAscomArkGamedayModelSportItem = new LongSparseArray<ArrayList<SportItem>>();
            // The first pass only gathers ids. A repeated eventId finds the list already stored
            // and adds nothing, so each distinct id gets exactly one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEventId);
              ArrayList<SportItem> _tmpRelation = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<SportItem>();
                _collectionsportsAscomArkGamedayModelSportItem.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row. Without this, the second loop's moveToNext would
            // start past the end and the method would return an empty list.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with one sports query, or with batches of 999 ids when
            // there are more, instead of running one query per event.
            __fetchRelationshipsportsAscomArkGamedayModelSportItem(_collectionsportsAscomArkGamedayModelSportItem);
            final List<EventWithSports> _result = new ArrayList<EventWithSports>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SportEvent _tmpEvent;
              final boolean _cursorIsNull;
              _cursorIsNull = _cursor.isNull(_cursorIndexOfEventId);
              // The event is null only when every column of the row is NULL. If any single column
              // has a value, a SportEvent is built, and the NULL text columns inside it become
              // null fields.
              if (_cursorIsNull && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsAllDay) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusShort) && _cursor.isNull(_cursorIndexOfResult) && _cursor.isNull(_cursorIndexOfResultText) && _cursor.isNull(_cursorIndexOfHomeResult) && _cursor.isNull(_cursorIndexOfOpponentResult) && _cursor.isNull(_cursorIndexOfGameState) && _cursor.isNull(_cursorIndexOfIsUpcomingEvent) && _cursor.isNull(_cursorIndexOfIsTba) && _cursor.isNull(_cursorIndexOfIsConferenceEvent) && _cursor.isNull(_cursorIndexOfIsExhibitionEvent) && _cursor.isNull(_cursorIndexOfResultUrl) && _cursor.isNull(_cursorIndexOfNoteUrl) && _cursor.isNull(_cursorIndexOfTicketsUrl) && _cursor.isNull(_cursorIndexOfOpponentTeamName) && _cursor.isNull(_cursorIndexOfOpponentSchoolName) && _cursor.isNull(_cursorIndexOfOpponentTeamLogo) && _cursor.isNull(_cursorIndexOfHasStats) && _cursor.isNull(_cursorIndexOfStatsUrl) && _cursor.isNull(_cursorIndexOfBroadcasts) && _cursor.isNull(_cursorIndexOfEventLinks) && _cursor.isNull(_cursorIndexOfMobileLinks)) {
                _tmpEvent = null;
              } else {
                final long _tmpEventId;
                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final LocalDate _tmpDate_1 = __dBConverter.localDateFromTimestamp(_tmpDate);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final LocalTime _tmpTime_1 = __dBConverter.localTimeFromTimestamp(_tmpTime);
                final boolean _tmpIs_all_day;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllDay);
                _tmpIs_all_day = _tmp_1 != 0;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpStatus_short;
                if (_cursor.isNull(_cursorIndexOfStatusShort)) {
                  _tmpStatus_short = null;
                } else {
                  _tmpStatus_short = _cursor.getString(_cursorIndexOfStatusShort);
                }
                final String _tmpResult;
                if (_cursor.isNull(_cursorIndexOfResult)) {
                  _tmpResult = null;
                } else {
                  _tmpResult = _cursor.getString(_cursorIndexOfResult);
                }
                final String _tmpResult_text;
                if (_cursor.isNull(_cursorIndexOfResultText)) {
                  _tmpResult_text = null;
                } else {
                  _tmpResult_text = _cursor.getString(_cursorIndexOfResultText);
                }
                final String _tmpHome_result;
                if (_cursor.isNull(_cursorIndexOfHomeResult)) {
                  _tmpHome_result = null;
                } else {
                  _tmpHome_result = _cursor.getString(_cursorIndexOfHomeResult);
                }
                final String _tmpOpponent_result;
                if (_cursor.isNull(_cursorIndexOfOpponentResult)) {
                  _tmpOpponent_result = null;
                } else {
                  _tmpOpponent_result = _cursor.getString(_cursorIndexOfOpponentResult);
                }
                final String _tmpGame_state;
                if (_cursor.isNull(_cursorIndexOfGameState)) {
                  _tmpGame_state = null;
                } else {
                  _tmpGame_state = _cursor.getString(_cursorIndexOfGameState);
                }
                final boolean _tmpIs_upcoming_event;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpcomingEvent);
                _tmpIs_upcoming_event = _tmp_2 != 0;
                final boolean _tmpIs_tba;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsTba);
                _tmpIs_tba = _tmp_3 != 0;
                final boolean _tmpIs_conference_event;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsConferenceEvent);
                _tmpIs_conference_event = _tmp_4 != 0;
                final boolean _tmpIs_exhibition_event;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsExhibitionEvent);
                _tmpIs_exhibition_event = _tmp_5 != 0;
                final String _tmpResult_url;
                if (_cursor.isNull(_cursorIndexOfResultUrl)) {
                  _tmpResult_url = null;
                } else {
                  _tmpResult_url = _cursor.getString(_cursorIndexOfResultUrl);
                }
                final String _tmpNote_url;
                if (_cursor.isNull(_cursorIndexOfNoteUrl)) {
                  _tmpNote_url = null;
                } else {
                  _tmpNote_url = _cursor.getString(_cursorIndexOfNoteUrl);
                }
                final String _tmpTickets_url;
                if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
                  _tmpTickets_url = null;
                } else {
                  _tmpTickets_url = _cursor.getString(_cursorIndexOfTicketsUrl);
                }
                final String _tmpOpponent_team_name;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamName)) {
                  _tmpOpponent_team_name = null;
                } else {
                  _tmpOpponent_team_name = _cursor.getString(_cursorIndexOfOpponentTeamName);
                }
                final String _tmpOpponent_school_name;
                if (_cursor.isNull(_cursorIndexOfOpponentSchoolName)) {
                  _tmpOpponent_school_name = null;
                } else {
                  _tmpOpponent_school_name = _cursor.getString(_cursorIndexOfOpponentSchoolName);
                }
                final String _tmpOpponent_team_logo;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamLogo)) {
                  _tmpOpponent_team_logo = null;
                } else {
                  _tmpOpponent_team_logo = _cursor.getString(_cursorIndexOfOpponentTeamLogo);
                }
                final boolean _tmpHas_stats;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasStats);
                _tmpHas_stats = _tmp_6 != 0;
                final String _tmpStats_url;
                if (_cursor.isNull(_cursorIndexOfStatsUrl)) {
                  _tmpStats_url = null;
                } else {
                  _tmpStats_url = _cursor.getString(_cursorIndexOfStatsUrl);
                }
                final String _tmpBroadcasts;
                if (_cursor.isNull(_cursorIndexOfBroadcasts)) {
                  _tmpBroadcasts = null;
                } else {
                  _tmpBroadcasts = _cursor.getString(_cursorIndexOfBroadcasts);
                }
                final List<EventLink> _tmpBroadcasts_1;
                _tmpBroadcasts_1 = __dBConverter.jsonToEventLinks(_tmpBroadcasts);
                final String _tmpEvent_links;
                if (_cursor.isNull(_cursorIndexOfEventLinks)) {
                  _tmpEvent_links = null;
                } else {
                  _tmpEvent_links = _cursor.getString(_cursorIndexOfEventLinks);
                }
                final List<EventLink> _tmpEvent_links_1;
                _tmpEvent_links_1 = __dBConverter.jsonToEventLinks(_tmpEvent_links);
                final String _tmpMobile_links;
                if (_cursor.isNull(_cursorIndexOfMobileLinks)) {
                  _tmpMobile_links = null;
                } else {
                  _tmpMobile_links = _cursor.getString(_cursorIndexOfMobileLinks);
                }
                final List<EventLink> _tmpMobile_links_1;
                _tmpMobile_links_1 = __dBConverter.jsonToEventLinks(_tmpMobile_links);
                _tmpEvent = new SportEvent(_tmpEventId,_tmpName,_tmpDate_1,_tmpTime_1,_tmpIs_all_day,_tmpLocation,_tmpStatus,_tmpStatus_short,_tmpResult,_tmpResult_text,_tmpHome_result,_tmpOpponent_result,_tmpGame_state,_tmpIs_upcoming_event,_tmpIs_tba,_tmpIs_conference_event,_tmpIs_exhibition_event,_tmpResult_url,_tmpNote_url,_tmpTickets_url,_tmpOpponent_team_name,_tmpOpponent_school_name,_tmpOpponent_team_logo,_tmpHas_stats,_tmpStats_url,_tmpBroadcasts_1,_tmpEvent_links_1,_tmpMobile_links_1);
              }
              final ArrayList<SportItem> _tmpSportsCollection;
              final long _tmpKey_1;
              // The lookup reads the same eventId column the first pass read for this same row, so
              // the map always holds a list for it. Rows with the same eventId receive the same
              // ArrayList instance, not separate copies.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEventId);
              _tmpSportsCollection = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey_1);
              final ArrayList<SportItem> _tmpSports;
              if (_tmpSportsCollection == null) {
                _tmpSports = new ArrayList<SportItem>();
              } else {
                _tmpSports = _tmpSportsCollection;
              }
              final EventWithSports _item;
              // Each result pairs the event, which can be null in the all-NULL case above, with
              // its list. The list may be empty when no sportToEvent rows point at the event.
              _item = new EventWithSports(_tmpEvent,_tmpSports);
              _result.add(_item);
            }
            // Success is marked only after every row has been mapped. If anything throws earlier,
            // the transaction ends without it, and since this block only reads, nothing in the
            // data changes either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor and releases the statement. The outer finally
            // then ends the transaction, so both happen before the transaction closes.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // This runs whether mapping succeeded or threw, so the transaction opened at the top of
          // call() never stays open.
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Looks up one event by id together with its sports, and returns null when no row has that id.
  // It uses the same two-pass pattern as the list queries, although only the first row is turned
  // into a result.
  @Override
  public Object getEvent(final long eventId, final Continuation<? super EventWithSports> arg1) {
    final String _sql = "select * from events where eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at index 1. Because it is a primitive long, it cannot be bound as NULL here.
    _statement.bindLong(_argIndex, eventId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<EventWithSports>() {
      @Override
      @Nullable
      public EventWithSports call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusShort = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
            final int _cursorIndexOfHomeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
            final int _cursorIndexOfOpponentResult = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
            final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
            final int _cursorIndexOfIsUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
            final int _cursorIndexOfIsTba = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
            final int _cursorIndexOfIsConferenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
            final int _cursorIndexOfIsExhibitionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
            final int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
            final int _cursorIndexOfNoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
            final int _cursorIndexOfTicketsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
            final int _cursorIndexOfOpponentTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
            final int _cursorIndexOfOpponentSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
            final int _cursorIndexOfOpponentTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
            final int _cursorIndexOfHasStats = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
            final int _cursorIndexOfStatsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
            final int _cursorIndexOfBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasts");
            final int _cursorIndexOfEventLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "event_links");
            final int _cursorIndexOfMobileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_links");
            final LongSparseArray<ArrayList<SportItem>> _collectionsportsAscomArkGamedayModelSportItem = new LongSparseArray<ArrayList<SportItem>>();
            // Gathers ids exactly as the list queries do. With an id filter, the cursor is
            // expected to hold a single id, so normally the map has one entry.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEventId);
              ArrayList<SportItem> _tmpRelation = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<SportItem>();
                _collectionsportsAscomArkGamedayModelSportItem.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds before running the sports fetch. moveToFirst below would reposition the
            // cursor anyway, but the rewind keeps the shape of the shared pattern.
            _cursor.moveToPosition(-1);
            __fetchRelationshipsportsAscomArkGamedayModelSportItem(_collectionsportsAscomArkGamedayModelSportItem);
            final EventWithSports _result;
            // moveToFirst both moves to the row of interest and reports whether any row exists. If
            // no row matches, _result stays null, which is why call() is marked @Nullable.
            if (_cursor.moveToFirst()) {
              final SportEvent _tmpEvent;
              final boolean _cursorIsNull;
              _cursorIsNull = _cursor.isNull(_cursorIndexOfEventId);
              if (_cursorIsNull && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsAllDay) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusShort) && _cursor.isNull(_cursorIndexOfResult) && _cursor.isNull(_cursorIndexOfResultText) && _cursor.isNull(_cursorIndexOfHomeResult) && _cursor.isNull(_cursorIndexOfOpponentResult) && _cursor.isNull(_cursorIndexOfGameState) && _cursor.isNull(_cursorIndexOfIsUpcomingEvent) && _cursor.isNull(_cursorIndexOfIsTba) && _cursor.isNull(_cursorIndexOfIsConferenceEvent) && _cursor.isNull(_cursorIndexOfIsExhibitionEvent) && _cursor.isNull(_cursorIndexOfResultUrl) && _cursor.isNull(_cursorIndexOfNoteUrl) && _cursor.isNull(_cursorIndexOfTicketsUrl) && _cursor.isNull(_cursorIndexOfOpponentTeamName) && _cursor.isNull(_cursorIndexOfOpponentSchoolName) && _cursor.isNull(_cursorIndexOfOpponentTeamLogo) && _cursor.isNull(_cursorIndexOfHasStats) && _cursor.isNull(_cursorIndexOfStatsUrl) && _cursor.isNull(_cursorIndexOfBroadcasts) && _cursor.isNull(_cursorIndexOfEventLinks) && _cursor.isNull(_cursorIndexOfMobileLinks)) {
                _tmpEvent = null;
              } else {
                final long _tmpEventId;
                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final LocalDate _tmpDate_1 = __dBConverter.localDateFromTimestamp(_tmpDate);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final LocalTime _tmpTime_1 = __dBConverter.localTimeFromTimestamp(_tmpTime);
                final boolean _tmpIs_all_day;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
                _tmpIs_all_day = _tmp != 0;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpStatus_short;
                if (_cursor.isNull(_cursorIndexOfStatusShort)) {
                  _tmpStatus_short = null;
                } else {
                  _tmpStatus_short = _cursor.getString(_cursorIndexOfStatusShort);
                }
                final String _tmpResult;
                if (_cursor.isNull(_cursorIndexOfResult)) {
                  _tmpResult = null;
                } else {
                  _tmpResult = _cursor.getString(_cursorIndexOfResult);
                }
                final String _tmpResult_text;
                if (_cursor.isNull(_cursorIndexOfResultText)) {
                  _tmpResult_text = null;
                } else {
                  _tmpResult_text = _cursor.getString(_cursorIndexOfResultText);
                }
                final String _tmpHome_result;
                if (_cursor.isNull(_cursorIndexOfHomeResult)) {
                  _tmpHome_result = null;
                } else {
                  _tmpHome_result = _cursor.getString(_cursorIndexOfHomeResult);
                }
                final String _tmpOpponent_result;
                if (_cursor.isNull(_cursorIndexOfOpponentResult)) {
                  _tmpOpponent_result = null;
                } else {
                  _tmpOpponent_result = _cursor.getString(_cursorIndexOfOpponentResult);
                }
                final String _tmpGame_state;
                if (_cursor.isNull(_cursorIndexOfGameState)) {
                  _tmpGame_state = null;
                } else {
                  _tmpGame_state = _cursor.getString(_cursorIndexOfGameState);
                }
                final boolean _tmpIs_upcoming_event;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpcomingEvent);
                _tmpIs_upcoming_event = _tmp_1 != 0;
                final boolean _tmpIs_tba;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTba);
                _tmpIs_tba = _tmp_2 != 0;
                final boolean _tmpIs_conference_event;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsConferenceEvent);
                _tmpIs_conference_event = _tmp_3 != 0;
                final boolean _tmpIs_exhibition_event;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsExhibitionEvent);
                _tmpIs_exhibition_event = _tmp_4 != 0;
                final String _tmpResult_url;
                if (_cursor.isNull(_cursorIndexOfResultUrl)) {
                  _tmpResult_url = null;
                } else {
                  _tmpResult_url = _cursor.getString(_cursorIndexOfResultUrl);
                }
                final String _tmpNote_url;
                if (_cursor.isNull(_cursorIndexOfNoteUrl)) {
                  _tmpNote_url = null;
                } else {
                  _tmpNote_url = _cursor.getString(_cursorIndexOfNoteUrl);
                }
                final String _tmpTickets_url;
                if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
                  _tmpTickets_url = null;
                } else {
                  _tmpTickets_url = _cursor.getString(_cursorIndexOfTicketsUrl);
                }
                final String _tmpOpponent_team_name;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamName)) {
                  _tmpOpponent_team_name = null;
                } else {
                  _tmpOpponent_team_name = _cursor.getString(_cursorIndexOfOpponentTeamName);
                }
                final String _tmpOpponent_school_name;
                if (_cursor.isNull(_cursorIndexOfOpponentSchoolName)) {
                  _tmpOpponent_school_name = null;
                } else {
                  _tmpOpponent_school_name = _cursor.getString(_cursorIndexOfOpponentSchoolName);
                }
                final String _tmpOpponent_team_logo;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamLogo)) {
                  _tmpOpponent_team_logo = null;
                } else {
                  _tmpOpponent_team_logo = _cursor.getString(_cursorIndexOfOpponentTeamLogo);
                }
                final boolean _tmpHas_stats;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasStats);
                _tmpHas_stats = _tmp_5 != 0;
                final String _tmpStats_url;
                if (_cursor.isNull(_cursorIndexOfStatsUrl)) {
                  _tmpStats_url = null;
                } else {
                  _tmpStats_url = _cursor.getString(_cursorIndexOfStatsUrl);
                }
                final String _tmpBroadcasts;
                if (_cursor.isNull(_cursorIndexOfBroadcasts)) {
                  _tmpBroadcasts = null;
                } else {
                  _tmpBroadcasts = _cursor.getString(_cursorIndexOfBroadcasts);
                }
                final List<EventLink> _tmpBroadcasts_1;
                _tmpBroadcasts_1 = __dBConverter.jsonToEventLinks(_tmpBroadcasts);
                final String _tmpEvent_links;
                if (_cursor.isNull(_cursorIndexOfEventLinks)) {
                  _tmpEvent_links = null;
                } else {
                  _tmpEvent_links = _cursor.getString(_cursorIndexOfEventLinks);
                }
                final List<EventLink> _tmpEvent_links_1;
                _tmpEvent_links_1 = __dBConverter.jsonToEventLinks(_tmpEvent_links);
                final String _tmpMobile_links;
                if (_cursor.isNull(_cursorIndexOfMobileLinks)) {
                  _tmpMobile_links = null;
                } else {
                  _tmpMobile_links = _cursor.getString(_cursorIndexOfMobileLinks);
                }
                final List<EventLink> _tmpMobile_links_1;
                _tmpMobile_links_1 = __dBConverter.jsonToEventLinks(_tmpMobile_links);
                _tmpEvent = new SportEvent(_tmpEventId,_tmpName,_tmpDate_1,_tmpTime_1,_tmpIs_all_day,_tmpLocation,_tmpStatus,_tmpStatus_short,_tmpResult,_tmpResult_text,_tmpHome_result,_tmpOpponent_result,_tmpGame_state,_tmpIs_upcoming_event,_tmpIs_tba,_tmpIs_conference_event,_tmpIs_exhibition_event,_tmpResult_url,_tmpNote_url,_tmpTickets_url,_tmpOpponent_team_name,_tmpOpponent_school_name,_tmpOpponent_team_logo,_tmpHas_stats,_tmpStats_url,_tmpBroadcasts_1,_tmpEvent_links_1,_tmpMobile_links_1);
              }
              final ArrayList<SportItem> _tmpSportsCollection;
              final long _tmpKey_1;
              // As in the list methods, the key is the eventId already collected in the first
              // pass, so the map lookup finds the list that the fetch filled.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEventId);
              _tmpSportsCollection = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey_1);
              final ArrayList<SportItem> _tmpSports;
              if (_tmpSportsCollection == null) {
                _tmpSports = new ArrayList<SportItem>();
              } else {
                _tmpSports = _tmpSportsCollection;
              }
              // Only this one pairing is built. Any further rows the cursor holds are not mapped.
              _result = new EventWithSports(_tmpEvent,_tmpSports);
            } else {
              _result = null;
            }
            // The transaction is marked successful in both branches, including the null result, so
            // a missing id does not count as a failure.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Fetches the events whose ids appear in ids, each with its sports. The results are sorted by
  // date and time, not by the order of ids. Ids with no stored row are simply missing from the
  // result. A repeated id does not repeat its event, because IN matches each stored row only once.
  @Override
  public Object getEventsWithSportsWithIds(final List<Long> ids,
      final Continuation<? super List<EventWithSports>> arg1) {
    // The SQL is built on every call because its length depends on the list size.
    // appendPlaceholders writes one ? per id, so three ids produce "in (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from events where eventId in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by date asc, time asc");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count is just the list size and
    // binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in the list's own order. Index k+1 holds element k, so for three ids the
    // indexes are 1, 2 and 3.
    for (Long _item : ids) {
      // A null element is bound as NULL. NULL never matches under IN, because comparisons with
      // NULL are never true.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EventWithSports>>() {
      @Override
      @NonNull
      public List<EventWithSports> call() throws Exception {
        // A transaction keeps the events query and the later sports query consistent, as in
        // getFirstEventsWithSports.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusShort = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
            final int _cursorIndexOfHomeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
            final int _cursorIndexOfOpponentResult = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
            final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
            final int _cursorIndexOfIsUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
            final int _cursorIndexOfIsTba = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
            final int _cursorIndexOfIsConferenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
            final int _cursorIndexOfIsExhibitionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
            final int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
            final int _cursorIndexOfNoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
            final int _cursorIndexOfTicketsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
            final int _cursorIndexOfOpponentTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
            final int _cursorIndexOfOpponentSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
            final int _cursorIndexOfOpponentTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
            final int _cursorIndexOfHasStats = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
            final int _cursorIndexOfStatsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
            final int _cursorIndexOfBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasts");
            final int _cursorIndexOfEventLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "event_links");
            final int _cursorIndexOfMobileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_links");
            final LongSparseArray<ArrayList<SportItem>> _collectionsportsAscomArkGamedayModelSportItem = new LongSparseArray<ArrayList<SportItem>>();
            // First pass over the cursor. Each distinct eventId gets one empty list in the map,
            // and it is filled in before the second pass reads it.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEventId);
              ArrayList<SportItem> _tmpRelation = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<SportItem>();
                _collectionsportsAscomArkGamedayModelSportItem.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so that the second loop sees every row again.
            _cursor.moveToPosition(-1);
            // A large id list can pass more than 999 distinct ids to the fetch. The fetch splits
            // them into batches of at most 999 bound values each.
            __fetchRelationshipsportsAscomArkGamedayModelSportItem(_collectionsportsAscomArkGamedayModelSportItem);
            final List<EventWithSports> _result = new ArrayList<EventWithSports>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SportEvent _tmpEvent;
              final boolean _cursorIsNull;
              _cursorIsNull = _cursor.isNull(_cursorIndexOfEventId);
              // As in the other list methods, an event is only left null when every column of its
              // row is NULL.
              if (_cursorIsNull && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsAllDay) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusShort) && _cursor.isNull(_cursorIndexOfResult) && _cursor.isNull(_cursorIndexOfResultText) && _cursor.isNull(_cursorIndexOfHomeResult) && _cursor.isNull(_cursorIndexOfOpponentResult) && _cursor.isNull(_cursorIndexOfGameState) && _cursor.isNull(_cursorIndexOfIsUpcomingEvent) && _cursor.isNull(_cursorIndexOfIsTba) && _cursor.isNull(_cursorIndexOfIsConferenceEvent) && _cursor.isNull(_cursorIndexOfIsExhibitionEvent) && _cursor.isNull(_cursorIndexOfResultUrl) && _cursor.isNull(_cursorIndexOfNoteUrl) && _cursor.isNull(_cursorIndexOfTicketsUrl) && _cursor.isNull(_cursorIndexOfOpponentTeamName) && _cursor.isNull(_cursorIndexOfOpponentSchoolName) && _cursor.isNull(_cursorIndexOfOpponentTeamLogo) && _cursor.isNull(_cursorIndexOfHasStats) && _cursor.isNull(_cursorIndexOfStatsUrl) && _cursor.isNull(_cursorIndexOfBroadcasts) && _cursor.isNull(_cursorIndexOfEventLinks) && _cursor.isNull(_cursorIndexOfMobileLinks)) {
                _tmpEvent = null;
              } else {
                final long _tmpEventId;
                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final LocalDate _tmpDate_1 = __dBConverter.localDateFromTimestamp(_tmpDate);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final LocalTime _tmpTime_1 = __dBConverter.localTimeFromTimestamp(_tmpTime);
                final boolean _tmpIs_all_day;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
                _tmpIs_all_day = _tmp != 0;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpStatus_short;
                if (_cursor.isNull(_cursorIndexOfStatusShort)) {
                  _tmpStatus_short = null;
                } else {
                  _tmpStatus_short = _cursor.getString(_cursorIndexOfStatusShort);
                }
                final String _tmpResult;
                if (_cursor.isNull(_cursorIndexOfResult)) {
                  _tmpResult = null;
                } else {
                  _tmpResult = _cursor.getString(_cursorIndexOfResult);
                }
                final String _tmpResult_text;
                if (_cursor.isNull(_cursorIndexOfResultText)) {
                  _tmpResult_text = null;
                } else {
                  _tmpResult_text = _cursor.getString(_cursorIndexOfResultText);
                }
                final String _tmpHome_result;
                if (_cursor.isNull(_cursorIndexOfHomeResult)) {
                  _tmpHome_result = null;
                } else {
                  _tmpHome_result = _cursor.getString(_cursorIndexOfHomeResult);
                }
                final String _tmpOpponent_result;
                if (_cursor.isNull(_cursorIndexOfOpponentResult)) {
                  _tmpOpponent_result = null;
                } else {
                  _tmpOpponent_result = _cursor.getString(_cursorIndexOfOpponentResult);
                }
                final String _tmpGame_state;
                if (_cursor.isNull(_cursorIndexOfGameState)) {
                  _tmpGame_state = null;
                } else {
                  _tmpGame_state = _cursor.getString(_cursorIndexOfGameState);
                }
                final boolean _tmpIs_upcoming_event;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpcomingEvent);
                _tmpIs_upcoming_event = _tmp_1 != 0;
                final boolean _tmpIs_tba;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTba);
                _tmpIs_tba = _tmp_2 != 0;
                final boolean _tmpIs_conference_event;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsConferenceEvent);
                _tmpIs_conference_event = _tmp_3 != 0;
                final boolean _tmpIs_exhibition_event;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsExhibitionEvent);
                _tmpIs_exhibition_event = _tmp_4 != 0;
                final String _tmpResult_url;
                if (_cursor.isNull(_cursorIndexOfResultUrl)) {
                  _tmpResult_url = null;
                } else {
                  _tmpResult_url = _cursor.getString(_cursorIndexOfResultUrl);
                }
                final String _tmpNote_url;
                if (_cursor.isNull(_cursorIndexOfNoteUrl)) {
                  _tmpNote_url = null;
                } else {
                  _tmpNote_url = _cursor.getString(_cursorIndexOfNoteUrl);
                }
                final String _tmpTickets_url;
                if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
                  _tmpTickets_url = null;
                } else {
                  _tmpTickets_url = _cursor.getString(_cursorIndexOfTicketsUrl);
                }
                final String _tmpOpponent_team_name;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamName)) {
                  _tmpOpponent_team_name = null;
                } else {
                  _tmpOpponent_team_name = _cursor.getString(_cursorIndexOfOpponentTeamName);
                }
                final String _tmpOpponent_school_name;
                if (_cursor.isNull(_cursorIndexOfOpponentSchoolName)) {
                  _tmpOpponent_school_name = null;
                } else {
                  _tmpOpponent_school_name = _cursor.getString(_cursorIndexOfOpponentSchoolName);
                }
                final String _tmpOpponent_team_logo;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamLogo)) {
                  _tmpOpponent_team_logo = null;
                } else {
                  _tmpOpponent_team_logo = _cursor.getString(_cursorIndexOfOpponentTeamLogo);
                }
                final boolean _tmpHas_stats;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasStats);
                _tmpHas_stats = _tmp_5 != 0;
                final String _tmpStats_url;
                if (_cursor.isNull(_cursorIndexOfStatsUrl)) {
                  _tmpStats_url = null;
                } else {
                  _tmpStats_url = _cursor.getString(_cursorIndexOfStatsUrl);
                }
                final String _tmpBroadcasts;
                if (_cursor.isNull(_cursorIndexOfBroadcasts)) {
                  _tmpBroadcasts = null;
                } else {
                  _tmpBroadcasts = _cursor.getString(_cursorIndexOfBroadcasts);
                }
                final List<EventLink> _tmpBroadcasts_1;
                _tmpBroadcasts_1 = __dBConverter.jsonToEventLinks(_tmpBroadcasts);
                final String _tmpEvent_links;
                if (_cursor.isNull(_cursorIndexOfEventLinks)) {
                  _tmpEvent_links = null;
                } else {
                  _tmpEvent_links = _cursor.getString(_cursorIndexOfEventLinks);
                }
                final List<EventLink> _tmpEvent_links_1;
                _tmpEvent_links_1 = __dBConverter.jsonToEventLinks(_tmpEvent_links);
                final String _tmpMobile_links;
                if (_cursor.isNull(_cursorIndexOfMobileLinks)) {
                  _tmpMobile_links = null;
                } else {
                  _tmpMobile_links = _cursor.getString(_cursorIndexOfMobileLinks);
                }
                final List<EventLink> _tmpMobile_links_1;
                _tmpMobile_links_1 = __dBConverter.jsonToEventLinks(_tmpMobile_links);
                _tmpEvent = new SportEvent(_tmpEventId,_tmpName,_tmpDate_1,_tmpTime_1,_tmpIs_all_day,_tmpLocation,_tmpStatus,_tmpStatus_short,_tmpResult,_tmpResult_text,_tmpHome_result,_tmpOpponent_result,_tmpGame_state,_tmpIs_upcoming_event,_tmpIs_tba,_tmpIs_conference_event,_tmpIs_exhibition_event,_tmpResult_url,_tmpNote_url,_tmpTickets_url,_tmpOpponent_team_name,_tmpOpponent_school_name,_tmpOpponent_team_logo,_tmpHas_stats,_tmpStats_url,_tmpBroadcasts_1,_tmpEvent_links_1,_tmpMobile_links_1);
              }
              final ArrayList<SportItem> _tmpSportsCollection;
              final long _tmpKey_1;
              // The map already holds a list for this key from the first pass, and the fetch has
              // filled that list. Results for the same event share the one list.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEventId);
              _tmpSportsCollection = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey_1);
              final ArrayList<SportItem> _tmpSports;
              if (_tmpSportsCollection == null) {
                _tmpSports = new ArrayList<SportItem>();
              } else {
                _tmpSports = _tmpSportsCollection;
              }
              final EventWithSports _item;
              _item = new EventWithSports(_tmpEvent,_tmpSports);
              _result.add(_item);
            }
            // Success is marked only after the whole list has been built. Since the transaction
            // only reads, marking it changes no data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns up to queryLimit events dated on or before dateTo with game_state 'set_game_results',
  // newest first, limited to events linked to at least one sport id in sports. The query joins
  // through sportToEvent and sports, so an event linked to two of the requested sports produces
  // two rows. LIMIT counts those joined rows, not distinct events.
  @Override
  public Object getRecentEventsWithSports(final LocalDate dateTo, final int queryLimit,
      final List<Long> sports, final Continuation<? super List<EventWithSports>> arg3) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled in pieces because the length of the sport list varies. The date and the
    // limit are still written as literal ? placeholders, so their values are bound rather than
    // spliced into the text.
    _stringBuilder.append("select * from events inner join sportToEvent on events.eventId = sportToEvent.eventId inner join sports on sports.sportId = sportToEvent.sportId where events.date <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and sports.sportId in (");
    // appendPlaceholders writes one ? per sport id. With an empty list nothing is written between
    // the parentheses, so no sport can match.
    final int _inputSize = sports.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The game_state filter is fixed text inside the SQL, not a bound argument, so changing it
    // means editing this string.
    _stringBuilder.append(") and events.game_state = 'set_game_results' order by events.date desc, events.time desc limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument layout: date at index 1, the n sport ids at 2 to n+1, and the limit at n+2. Example
    // with three sports: the date is at 1, the sports at 2, 3 and 4, the limit at 5, and _argCount
    // is 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null converted date is bound as NULL. date <= NULL is never true, so the result is then
    // empty.
    final Long _tmp = __dBConverter.timestampFromLocalDate(dateTo);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The sport ids start right after the date. A null id is bound as NULL and matches no sportId.
    _argIndex = 2;
    for (Long _item : sports) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The index is recomputed from the list size instead of taken from the loop counter. Both give
    // n+2, which is the last placeholder, where the limit belongs.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, queryLimit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EventWithSports>>() {
      @Override
      @NonNull
      public List<EventWithSports> call() throws Exception {
        // One transaction covers the joined query and the sports fetch, so both read the same
        // state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The joined row contains the columns of events, sportToEvent and sports. The index
            // lookups here are by name only. eventId also exists in sportToEvent, and name also
            // exists in sports.
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusShort = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfResultText = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
            final int _cursorIndexOfHomeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
            final int _cursorIndexOfOpponentResult = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
            final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
            final int _cursorIndexOfIsUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
            final int _cursorIndexOfIsTba = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
            final int _cursorIndexOfIsConferenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
            final int _cursorIndexOfIsExhibitionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
            final int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
            final int _cursorIndexOfNoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
            final int _cursorIndexOfTicketsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
            final int _cursorIndexOfOpponentTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
            final int _cursorIndexOfOpponentSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
            final int _cursorIndexOfOpponentTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
            final int _cursorIndexOfHasStats = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
            final int _cursorIndexOfStatsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
            final int _cursorIndexOfBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasts");
            final int _cursorIndexOfEventLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "event_links");
            final int _cursorIndexOfMobileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_links");
            // These look up the names eventId and name again in the same joined cursor, and the
            // columns they find are also included in the all-NULL test below.
            final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final LongSparseArray<ArrayList<SportItem>> _collectionsportsAscomArkGamedayModelSportItem = new LongSparseArray<ArrayList<SportItem>>();
            // The first pass collects each eventId once, even when the join returns the same event
            // several times for several matched sports.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEventId);
              ArrayList<SportItem> _tmpRelation = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<SportItem>();
                _collectionsportsAscomArkGamedayModelSportItem.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            // The lists filled here hold every sport linked to each event through sportToEvent,
            // not just the sport ids passed in. The sports filter only decides which events are
            // selected.
            __fetchRelationshipsportsAscomArkGamedayModelSportItem(_collectionsportsAscomArkGamedayModelSportItem);
            // Sized to the joined row count. Duplicate rows for the same event stay in the list as
            // separate entries.
            final List<EventWithSports> _result = new ArrayList<EventWithSports>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SportEvent _tmpEvent;
              final boolean _cursorIsNull;
              _cursorIsNull = _cursor.isNull(_cursorIndexOfEventId);
              // Two more columns are added to the all-NULL test here, compared with the
              // single-table queries.
              if (_cursorIsNull && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsAllDay) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusShort) && _cursor.isNull(_cursorIndexOfResult) && _cursor.isNull(_cursorIndexOfResultText) && _cursor.isNull(_cursorIndexOfHomeResult) && _cursor.isNull(_cursorIndexOfOpponentResult) && _cursor.isNull(_cursorIndexOfGameState) && _cursor.isNull(_cursorIndexOfIsUpcomingEvent) && _cursor.isNull(_cursorIndexOfIsTba) && _cursor.isNull(_cursorIndexOfIsConferenceEvent) && _cursor.isNull(_cursorIndexOfIsExhibitionEvent) && _cursor.isNull(_cursorIndexOfResultUrl) && _cursor.isNull(_cursorIndexOfNoteUrl) && _cursor.isNull(_cursorIndexOfTicketsUrl) && _cursor.isNull(_cursorIndexOfOpponentTeamName) && _cursor.isNull(_cursorIndexOfOpponentSchoolName) && _cursor.isNull(_cursorIndexOfOpponentTeamLogo) && _cursor.isNull(_cursorIndexOfHasStats) && _cursor.isNull(_cursorIndexOfStatsUrl) && _cursor.isNull(_cursorIndexOfBroadcasts) && _cursor.isNull(_cursorIndexOfEventLinks) && _cursor.isNull(_cursorIndexOfMobileLinks) && _cursor.isNull(_cursorIndexOfEventId_1) && _cursor.isNull(_cursorIndexOfName_1)) {
                _tmpEvent = null;
              } else {
                final long _tmpEventId;
                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final LocalDate _tmpDate_1 = __dBConverter.localDateFromTimestamp(_tmpDate);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final LocalTime _tmpTime_1 = __dBConverter.localTimeFromTimestamp(_tmpTime);
                final boolean _tmpIs_all_day;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllDay);
                _tmpIs_all_day = _tmp_1 != 0;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpStatus_short;
                if (_cursor.isNull(_cursorIndexOfStatusShort)) {
                  _tmpStatus_short = null;
                } else {
                  _tmpStatus_short = _cursor.getString(_cursorIndexOfStatusShort);
                }
                final String _tmpResult;
                if (_cursor.isNull(_cursorIndexOfResult)) {
                  _tmpResult = null;
                } else {
                  _tmpResult = _cursor.getString(_cursorIndexOfResult);
                }
                final String _tmpResult_text;
                if (_cursor.isNull(_cursorIndexOfResultText)) {
                  _tmpResult_text = null;
                } else {
                  _tmpResult_text = _cursor.getString(_cursorIndexOfResultText);
                }
                final String _tmpHome_result;
                if (_cursor.isNull(_cursorIndexOfHomeResult)) {
                  _tmpHome_result = null;
                } else {
                  _tmpHome_result = _cursor.getString(_cursorIndexOfHomeResult);
                }
                final String _tmpOpponent_result;
                if (_cursor.isNull(_cursorIndexOfOpponentResult)) {
                  _tmpOpponent_result = null;
                } else {
                  _tmpOpponent_result = _cursor.getString(_cursorIndexOfOpponentResult);
                }
                final String _tmpGame_state;
                if (_cursor.isNull(_cursorIndexOfGameState)) {
                  _tmpGame_state = null;
                } else {
                  _tmpGame_state = _cursor.getString(_cursorIndexOfGameState);
                }
                final boolean _tmpIs_upcoming_event;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpcomingEvent);
                _tmpIs_upcoming_event = _tmp_2 != 0;
                final boolean _tmpIs_tba;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsTba);
                _tmpIs_tba = _tmp_3 != 0;
                final boolean _tmpIs_conference_event;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsConferenceEvent);
                _tmpIs_conference_event = _tmp_4 != 0;
                final boolean _tmpIs_exhibition_event;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsExhibitionEvent);
                _tmpIs_exhibition_event = _tmp_5 != 0;
                final String _tmpResult_url;
                if (_cursor.isNull(_cursorIndexOfResultUrl)) {
                  _tmpResult_url = null;
                } else {
                  _tmpResult_url = _cursor.getString(_cursorIndexOfResultUrl);
                }
                final String _tmpNote_url;
                if (_cursor.isNull(_cursorIndexOfNoteUrl)) {
                  _tmpNote_url = null;
                } else {
                  _tmpNote_url = _cursor.getString(_cursorIndexOfNoteUrl);
                }
                final String _tmpTickets_url;
                if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
                  _tmpTickets_url = null;
                } else {
                  _tmpTickets_url = _cursor.getString(_cursorIndexOfTicketsUrl);
                }
                final String _tmpOpponent_team_name;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamName)) {
                  _tmpOpponent_team_name = null;
                } else {
                  _tmpOpponent_team_name = _cursor.getString(_cursorIndexOfOpponentTeamName);
                }
                final String _tmpOpponent_school_name;
                if (_cursor.isNull(_cursorIndexOfOpponentSchoolName)) {
                  _tmpOpponent_school_name = null;
                } else {
                  _tmpOpponent_school_name = _cursor.getString(_cursorIndexOfOpponentSchoolName);
                }
                final String _tmpOpponent_team_logo;
                if (_cursor.isNull(_cursorIndexOfOpponentTeamLogo)) {
                  _tmpOpponent_team_logo = null;
                } else {
                  _tmpOpponent_team_logo = _cursor.getString(_cursorIndexOfOpponentTeamLogo);
                }
                final boolean _tmpHas_stats;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasStats);
                _tmpHas_stats = _tmp_6 != 0;
                final String _tmpStats_url;
                if (_cursor.isNull(_cursorIndexOfStatsUrl)) {
                  _tmpStats_url = null;
                } else {
                  _tmpStats_url = _cursor.getString(_cursorIndexOfStatsUrl);
                }
                final String _tmpBroadcasts;
                if (_cursor.isNull(_cursorIndexOfBroadcasts)) {
                  _tmpBroadcasts = null;
                } else {
                  _tmpBroadcasts = _cursor.getString(_cursorIndexOfBroadcasts);
                }
                final List<EventLink> _tmpBroadcasts_1;
                _tmpBroadcasts_1 = __dBConverter.jsonToEventLinks(_tmpBroadcasts);
                final String _tmpEvent_links;
                if (_cursor.isNull(_cursorIndexOfEventLinks)) {
                  _tmpEvent_links = null;
                } else {
                  _tmpEvent_links = _cursor.getString(_cursorIndexOfEventLinks);
                }
                final List<EventLink> _tmpEvent_links_1;
                _tmpEvent_links_1 = __dBConverter.jsonToEventLinks(_tmpEvent_links);
                final String _tmpMobile_links;
                if (_cursor.isNull(_cursorIndexOfMobileLinks)) {
                  _tmpMobile_links = null;
                } else {
                  _tmpMobile_links = _cursor.getString(_cursorIndexOfMobileLinks);
                }
                final List<EventLink> _tmpMobile_links_1;
                _tmpMobile_links_1 = __dBConverter.jsonToEventLinks(_tmpMobile_links);
                final long _tmpEventId_1;
                _tmpEventId_1 = _cursor.getLong(_cursorIndexOfEventId_1);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                _tmpEvent = new SportEvent(_tmpEventId,_tmpName,_tmpDate_1,_tmpTime_1,_tmpIs_all_day,_tmpLocation,_tmpStatus,_tmpStatus_short,_tmpResult,_tmpResult_text,_tmpHome_result,_tmpOpponent_result,_tmpGame_state,_tmpIs_upcoming_event,_tmpIs_tba,_tmpIs_conference_event,_tmpIs_exhibition_event,_tmpResult_url,_tmpNote_url,_tmpTickets_url,_tmpOpponent_team_name,_tmpOpponent_school_name,_tmpOpponent_team_logo,_tmpHas_stats,_tmpStats_url,_tmpBroadcasts_1,_tmpEvent_links_1,_tmpMobile_links_1);
              }
              final ArrayList<SportItem> _tmpSportsCollection;
              final long _tmpKey_1;
              // The key comes from the column resolved as eventId, the same one the first pass
              // used, so the lookup finds the list collected there.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEventId);
              _tmpSportsCollection = _collectionsportsAscomArkGamedayModelSportItem.get(_tmpKey_1);
              final ArrayList<SportItem> _tmpSports;
              if (_tmpSportsCollection == null) {
                _tmpSports = new ArrayList<SportItem>();
              } else {
                _tmpSports = _tmpSportsCollection;
              }
              final EventWithSports _item;
              _item = new EventWithSports(_tmpEvent,_tmpSports);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  // Returns an empty list, so there are no converter classes that must be supplied from outside.
  // This class creates its own DBConverter in the field initialiser.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists already stored in _map with the SportItems linked to each key's event, reading
  // sportToEvent joined to sports. It adds to the existing lists instead of replacing them, so
  // results that share those lists see the items. It opens no transaction; each of its four
  // callers calls it inside the transaction it already holds.
  private void __fetchRelationshipsportsAscomArkGamedayModelSportItem(
      @NonNull final LongSparseArray<ArrayList<SportItem>> _map) {
    // An empty map has nothing to look up, so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Example: 2500 keys are split into batches of 999, 999 and 502, and each batch goes to a
    // recursive call that takes the 999-or-fewer path below. The batch maps hold the same
    // ArrayList instances as _map, so filling a batch also fills _map.
    if (_map.size() > 999) {
      // Fetch in batches of 999 keys to stay within SQLite's bound-variable limit.
      LongSparseArray<ArrayList<SportItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SportItem>>(999);
      // The loop reads keys and values by position, 0 to size-1, which visits every entry exactly
      // once.
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch reaches 999 keys it is fetched immediately and a new, empty map is started.
        // Resetting the counter keeps every batch at 999 keys or fewer.
        if (_tmpIndex == 999) {
          __fetchRelationshipsportsAscomArkGamedayModelSportItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportItem>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partial batch. When the key count is an exact multiple of 999, this is
      // skipped because the loop has already fetched every batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipsportsAscomArkGamedayModelSportItem(_tmpInnerMap);
      }
      // Returns here so that the large map is never passed to the single-query path below with
      // more keys than one statement may bind.
      return;
    }
    // Keys are bound in _map's index order. LongSparseArray keeps its keys sorted, so the
    // placeholders follow ascending event ids; keys 7 and 12 give IN (?,?) with 7 at index 1 and
    // 12 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each sports column is aliased to its plain name so that it can be found by name below. The
    // junction's eventId comes last, as the sixteenth selected column.
    _stringBuilder.append("SELECT `sports`.`sportId` AS `sportId`,`sports`.`name` AS `name`,`sports`.`code` AS `code`,`sports`.`icon_url` AS `icon_url`,`sports`.`splash_image_url` AS `splash_image_url`,`sports`.`is_has_roster` AS `is_has_roster`,`sports`.`is_has_schedule` AS `is_has_schedule`,`sports`.`default_season_id` AS `default_season_id`,`sports`.`stats_link` AS `stats_link`,`sports`.`background_color` AS `background_color`,`sports`.`short_title` AS `short_title`,`sports`.`topic` AS `topic`,`sports`.`isFavorite` AS `isFavorite`,`sports`.`pushesOn` AS `pushesOn`,`sports`.`default_roster_season_id` AS `default_roster_season_id`,_junction.`eventId` FROM `sportToEvent` AS _junction INNER JOIN `sports` ON (_junction.`sportId` = `sports`.`sportId`) WHERE _junction.`eventId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Every key is a primitive long, so this loop never binds NULL.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read once from front to back and is not rewound.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column 15 is _junction.eventId
      final int _itemKeyIndex = 15;
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
      final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
      final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
      final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
      final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "short_title");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfPushesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "pushesOn");
      final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
      // There is one cursor row per event-sport link. A sport linked to several requested events
      // is built once for each link, so every event's list gets its own SportItem object.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // The event id is read by its fixed position rather than by name, because name lookup
        // could also match sports columns with the same names.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Finds the list belonging to this row's event. A row whose id has no entry in the map is
        // skipped without being mapped.
        final ArrayList<SportItem> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SportItem _item_1;
          final long _tmpSportId;
          // sportId is a primitive long, so it is read without a null check.
          _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpIcon_url;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIcon_url = null;
          } else {
            _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpSplash_image_url;
          if (_cursor.isNull(_cursorIndexOfSplashImageUrl)) {
            _tmpSplash_image_url = null;
          } else {
            _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
          }
          final boolean _tmpIs_has_roster;
          final int _tmp;
          // is_has_roster and is_has_schedule are plain booleans. They are read as ints, and any
          // non-zero value means true.
          _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
          _tmpIs_has_roster = _tmp != 0;
          final boolean _tmpIs_has_schedule;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
          _tmpIs_has_schedule = _tmp_1 != 0;
          final int _tmpDefault_season_id;
          // default_season_id is read directly into an int, with no null check.
          _tmpDefault_season_id = _cursor.getInt(_cursorIndexOfDefaultSeasonId);
          final String _tmpStats_link;
          if (_cursor.isNull(_cursorIndexOfStatsLink)) {
            _tmpStats_link = null;
          } else {
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
          }
          final String _tmpBackground_color;
          if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
            _tmpBackground_color = null;
          } else {
            _tmpBackground_color = _cursor.getString(_cursorIndexOfBackgroundColor);
          }
          final String _tmpShort_title;
          if (_cursor.isNull(_cursorIndexOfShortTitle)) {
            _tmpShort_title = null;
          } else {
            _tmpShort_title = _cursor.getString(_cursorIndexOfShortTitle);
          }
          final String _tmpTopic;
          if (_cursor.isNull(_cursorIndexOfTopic)) {
            _tmpTopic = null;
          } else {
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
          }
          // isFavorite and pushesOn keep three states: a NULL column stays null, 0 becomes false
          // and any other value becomes true.
          final Boolean _tmpIsFavorite;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
          }
          if (_tmp_2 == null) {
            _tmpIsFavorite = null;
          } else {
            _tmpIsFavorite = _tmp_2 != 0;
          }
          final Boolean _tmpPushesOn;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPushesOn)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfPushesOn);
          }
          if (_tmp_3 == null) {
            _tmpPushesOn = null;
          } else {
            _tmpPushesOn = _tmp_3 != 0;
          }
          // default_roster_season_id is a nullable Long, so a NULL column stays null instead of
          // becoming 0.
          final Long _tmpDefault_roster_season_id;
          if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
            _tmpDefault_roster_season_id = null;
          } else {
            _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
          }
          // The arguments follow SportItem's constructor order. Several of them are Strings or
          // booleans, so swapping two would still compile and would store values in the wrong
          // fields.
          _item_1 = new SportItem(_tmpSportId,_tmpName,_tmpCode,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpStats_link,_tmpBackground_color,_tmpShort_title,_tmpTopic,_tmpIsFavorite,_tmpPushesOn,_tmpDefault_roster_season_id);
          // The item is appended to the shared list. Because the results hold this same list
          // instance, they see the item without any copying.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when building an item throws. The exception still reaches the
      // caller, whose transaction then ends without being marked successful.
      _cursor.close();
    }
  }
}
