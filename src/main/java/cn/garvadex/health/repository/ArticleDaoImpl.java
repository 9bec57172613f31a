/*
 * Persists Article and ArticleContent records in the article and article_content tables through a
 * RoomDatabase and reads them back as LiveData. Writes go through insertion adapters that flatten
 * nested objects into extra columns: PictureExtra, PlazaTag with its PlazaPosition, and
 * ContentTag. String lists are stored as JSON through StringListConverter, and reads rebuild the
 * nested objects from those same columns. Every insert and delete runs in its own transaction on
 * the shared database, and each delete borrows a pooled statement that is released afterwards.
 * Both LiveData queries register a table observer on their first computation, so any committed
 * change to their table reruns the query and emits a fresh result.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.Article;
import cn.garvadex.health.repository.model.ArticleContent;
import cn.garvadex.health.repository.model.ContentTag;
import cn.garvadex.health.repository.model.PictureExtra;
import cn.garvadex.health.repository.model.PlazaPosition;
import cn.garvadex.health.repository.model.PlazaTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ArticleDaoImpl implements ArticleDao {
  /**
   * Database shared by every adapter and statement below; its transactions and invalidation
   * tracker are what link the writes here to the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Article to the 18-placeholder upsert into article; the same adapter is reused for
   * each element of a list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfArticle;

  private final EntityInsertionAdapter __insertionAdapterOfArticleContent;

  /**
   * Each shared statement compiles its SQL once and hands it out through acquire; a caller must
   * release it so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTypeTen;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllArticles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContent;

  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes and rewrites any row that clashes on a key, so inserting a
        // page that is already stored refreshes those rows instead of failing.
        return "INSERT OR REPLACE INTO `article`(`id`,`uid`,`title`,`replycount`,`type`,`state`,`nickname`,`head_pic`,`pic`,`ctime`,`width`,`height`,`crop`,`disease`,`custom`,`addr`,`north`,`east`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Placeholder numbers follow the column list in createQuery; changing either order without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        // Nullable strings go through bindNull, because bindString does not accept null.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getReplycount());
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getState());
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        if (value.getHead_pic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHead_pic());
        }
        if (value.getPic() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPic());
        }
        stmt.bindLong(10, value.getCtime());
        // The PictureExtra becomes columns 11 and 12; a null one is stored as two NULLs, which
        // getArticles reads back as a null pic_proportion.
        final PictureExtra _tmpPictureExtra = value.getPic_proportion();
        if (_tmpPictureExtra != null) {
          stmt.bindLong(11, _tmpPictureExtra.getWidth());
          stmt.bindLong(12, _tmpPictureExtra.getHeight());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The PlazaTag fills columns 13 to 18; a null tag leaves all six NULL, the exact pattern
        // getArticles maps back to null tags.
        final PlazaTag _tmpPlazaTag = value.getTags();
        if (_tmpPlazaTag != null) {
          if (_tmpPlazaTag.getCrop() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPlazaTag.getCrop());
          }
          if (_tmpPlazaTag.getDisease() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPlazaTag.getDisease());
          }
          // The custom list is stored as a single JSON string; if the converter returns null, the
          // column is bound as NULL.
          final String _tmp = StringListConverter.toJson(_tmpPlazaTag.getCustom());
          if (_tmp == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp);
          }
          // The position sits one level deeper: a null position leaves addr, north and east NULL
          // while crop, disease and custom keep their values.
          final PlazaPosition _tmpPlazaPosition = _tmpPlazaTag.getPosition();
          if (_tmpPlazaPosition != null) {
            if (_tmpPlazaPosition.getAddr() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpPlazaPosition.getAddr());
            }
            if (_tmpPlazaPosition.getNorth() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpPlazaPosition.getNorth());
            }
            if (_tmpPlazaPosition.getEast() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpPlazaPosition.getEast());
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__insertionAdapterOfArticleContent = new EntityInsertionAdapter<ArticleContent>(__db) {
      @Override
      public String createQuery() {
        // Upsert with 14 columns; the pics list is stored as JSON in column 3, and the ContentTag
        // is flattened into columns 11 to 14.
        return "INSERT OR REPLACE INTO `article_content`(`id`,`content`,`pics`,`uid`,`title`,`ctime`,`type`,`state`,`nickname`,`head_pic`,`crop`,`crop_id`,`disease`,`disease_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleContent value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        final String _tmp = StringListConverter.toJson(value.getPics());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getUid());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.getCtime());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getState());
        if (value.getNickname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNickname());
        }
        if (value.getHead_pic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHead_pic());
        }
        final ContentTag _tmpContentTag = value.getTags();
        if (_tmpContentTag != null) {
          if (_tmpContentTag.getCrop() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpContentTag.getCrop());
          }
          // crop_id and disease_id are bound as numbers whenever a tag is present, so columns 12
          // and 14 are never NULL then, and getContent always rebuilds a non-null tag for such a
          // row.
          stmt.bindLong(12, _tmpContentTag.getCrop_id());
          if (_tmpContentTag.getDisease() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpContentTag.getDisease());
          }
          stmt.bindLong(14, _tmpContentTag.getDisease_id());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__preparedStmtOfDeleteTypeTen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every article whose type column equals 10; rows of any other type stay.
        final String _query = "DELETE FROM article WHERE type=10";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties article only; rows in article_content are not touched.
        final String _query = "DELETE FROM article";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both single-row deletes take the id as their one placeholder; an id with no matching row
        // deletes nothing and still commits.
        final String _query = "DELETE FROM article WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_content WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertArticles(List<Article> articles) {
    // The whole list goes in one transaction: if any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row, so a list is
    // stored all or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticle.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContent(ArticleContent content) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleContent.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTypeTen() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypeTen.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTypeTen.release(_stmt);
    }
  }

  @Override
  public void clearArticles() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllArticles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllArticles.release(_stmt);
    }
  }

  @Override
  public void deleteArticle(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticle.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the id to placeholder 1 of the pooled statement before it runs.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticle.release(_stmt);
    }
  }

  @Override
  public void deleteContent(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContent.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Article>> getArticles(int page) {
    // Pages hold 10 rows, newest ctime first, and page is zero-based: page 0 returns rows 1 to 10,
    // and page 2 skips 20 rows and returns rows 21 to 30. A page past the end gives an empty list.
    final String _sql = "SELECT * FROM article ORDER BY ctime DESC LIMIT 10 OFFSET (?*10)";
    // The query object lives as long as the LiveData, because compute reruns it on every
    // invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    return new ComputableLiveData<List<Article>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Article> compute() {
        // The observer is created on the first compute, not at construction; addWeakObserver holds
        // it weakly, so this field is what keeps it alive while the LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("article") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to article, including rows on other pages, marks the data stale and
              // triggers another compute with the same bound page.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute; a missing column throws
          // IllegalArgumentException instead of reading a wrong index.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfReplycount = _cursor.getColumnIndexOrThrow("replycount");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfHeadPic = _cursor.getColumnIndexOrThrow("head_pic");
          final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
          final int _cursorIndexOfCtime = _cursor.getColumnIndexOrThrow("ctime");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfCrop = _cursor.getColumnIndexOrThrow("crop");
          final int _cursorIndexOfDisease = _cursor.getColumnIndexOrThrow("disease");
          final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
          final int _cursorIndexOfAddr = _cursor.getColumnIndexOrThrow("addr");
          final int _cursorIndexOfNorth = _cursor.getColumnIndexOrThrow("north");
          final int _cursorIndexOfEast = _cursor.getColumnIndexOrThrow("east");
          // Sized from the row count, which the LIMIT caps at 10.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpReplycount;
            _tmpReplycount = _cursor.getInt(_cursorIndexOfReplycount);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpHead_pic;
            _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
            final String _tmpPic;
            _tmpPic = _cursor.getString(_cursorIndexOfPic);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            final PictureExtra _tmpPic_proportion;
            // pic_proportion is null only when width and height are both NULL, matching the way
            // bind stores a missing PictureExtra.
            if (_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
              _tmpPic_proportion = null;
            } else {
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              _tmpPic_proportion = new PictureExtra(_tmpWidth,_tmpHeight);
            }
            final PlazaTag _tmpTags;
            // Tags become null only when all six tag columns are NULL. A stored tag whose crop,
            // disease, custom and position all wrote NULL therefore also comes back as null.
            if (_cursor.isNull(_cursorIndexOfCrop) && _cursor.isNull(_cursorIndexOfDisease) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfAddr) && _cursor.isNull(_cursorIndexOfNorth) && _cursor.isNull(_cursorIndexOfEast)) {
              _tmpTags = null;
            } else {
              final String _tmpCrop;
              _tmpCrop = _cursor.getString(_cursorIndexOfCrop);
              final String _tmpDisease;
              _tmpDisease = _cursor.getString(_cursorIndexOfDisease);
              final List<String> _tmpCustom;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCustom);
              // Turns the JSON text written by toJson back into a list.
              _tmpCustom = StringListConverter.fromJson(_tmp);
              final PlazaPosition _tmpPosition;
              // The position is rebuilt separately and is null when its three columns are all
              // NULL, so a tag can come back without a position.
              if (_cursor.isNull(_cursorIndexOfAddr) && _cursor.isNull(_cursorIndexOfNorth) && _cursor.isNull(_cursorIndexOfEast)) {
                _tmpPosition = null;
              } else {
                final String _tmpAddr;
                _tmpAddr = _cursor.getString(_cursorIndexOfAddr);
                final String _tmpNorth;
                _tmpNorth = _cursor.getString(_cursorIndexOfNorth);
                final String _tmpEast;
                _tmpEast = _cursor.getString(_cursorIndexOfEast);
                _tmpPosition = new PlazaPosition(_tmpAddr,_tmpNorth,_tmpEast);
              }
              _tmpTags = new PlazaTag(_tmpCrop,_tmpDisease,_tmpPosition,_tmpCustom);
            }
            // The constructor takes ctime last, not in its column position.
            _item = new Article(_tmpId,_tmpUid,_tmpTitle,_tmpReplycount,_tmpType,_tmpState,_tmpNickname,_tmpHead_pic,_tmpPic,_tmpPic_proportion,_tmpTags,_tmpCtime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to its pool only when this holder is garbage-collected, since every
        // recompute still needs it bound.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<ArticleContent> getContent(int id) {
    // Reads at most one article_content row for the given id and watches that table for changes.
    final String _sql = "SELECT * FROM article_content WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<ArticleContent>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ArticleContent compute() {
        if (_observer == null) {
          // Any change to article_content, not only to this id, reruns the lookup.
          _observer = new InvalidationTracker.Observer("article_content") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfCtime = _cursor.getColumnIndexOrThrow("ctime");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfHeadPic = _cursor.getColumnIndexOrThrow("head_pic");
          final int _cursorIndexOfCrop = _cursor.getColumnIndexOrThrow("crop");
          final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
          final int _cursorIndexOfDisease = _cursor.getColumnIndexOrThrow("disease");
          final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
          final ArticleContent _result;
          // When no row matches, for example after deleteContent for this id, the LiveData emits
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final List<String> _tmpPics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPics);
            _tmpPics = StringListConverter.fromJson(_tmp);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpHead_pic;
            _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
            final ContentTag _tmpTags;
            // The tag is null only if all four tag columns are NULL, which bind writes only for a
            // null ContentTag.
            if (_cursor.isNull(_cursorIndexOfCrop) && _cursor.isNull(_cursorIndexOfCropId) && _cursor.isNull(_cursorIndexOfDisease) && _cursor.isNull(_cursorIndexOfDiseaseId)) {
              _tmpTags = null;
            } else {
              final String _tmpCrop;
              _tmpCrop = _cursor.getString(_cursorIndexOfCrop);
              final int _tmpCrop_id;
              _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
              final String _tmpDisease;
              _tmpDisease = _cursor.getString(_cursorIndexOfDisease);
              final int _tmpDisease_id;
              _tmpDisease_id = _cursor.getInt(_cursorIndexOfDiseaseId);
              _tmpTags = new ContentTag(_tmpCrop,_tmpCrop_id,_tmpDisease,_tmpDisease_id);
            }
            // The constructor order differs from the column order: tags come last and ctime sits
            // after title.
            _result = new ArticleContent(_tmpId,_tmpContent,_tmpPics,_tmpUid,_tmpTitle,_tmpCtime,_tmpType,_tmpState,_tmpNickname,_tmpHead_pic,_tmpTags);
          } else {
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
