/*
 * Shows an article with a swipeable picture pager at the top and a paged comment list below it,
 * inside a collapsing app bar. onActivityCreated wires everything: the arguments supply the
 * article, target comment and reply ids, and the view model's LiveData feed the title, the
 * pictures and the comment pages into the two adapters. LiveDataRegistry entries keyed by event
 * class carry published comments, chosen actions and edited text back into this fragment. Helper
 * listener classes in this package reach private members through the static ...Of accessors. Vote
 * taps change the CommentItem at once, rebind the row after the short animation time and send the
 * matching request through the view model.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentDetailsArticleBinding;
import cn.garvadex.health.databinding.ItemArticleHeadBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.ActionDiagnosed;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.repository.model.EditArticleContent;
import cn.garvadex.health.repository.model.PublishSuccess;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.details.disease.DetailsDiseasePagerAdapter;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ItemBindListener;
import cn.garvadex.health.util.StatusObserver;
import cn.garvadex.health.widget.EditFragment;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import cn.melsalin.statusbar.AppBarStateListener;
import cn.melsalin.statusbar.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

public final class DetailsArticleFragment extends BaseFragment implements SubcomponentMarker {

  /**
   * Kotlin property references for the four delegated properties. Only index 1, the binding entry,
   * is read here, as the key passed to the binding delegate, so reordering the array would give
   * the delegate a different property.
   */
  static final KProperty[] propertyRefs =
      new KProperty[] {
        (KProperty)
            Reflection.property1(
                new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(DetailsArticleFragment.class),
                    "viewModel",
                    "getViewModel()Lcn/garvadex/health/ui/details/article/DetailsArticleViewModel;")),
        (KProperty)
            Reflection.mutableProperty1(
                new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(DetailsArticleFragment.class),
                    "binding",
                    "getBinding()Lcn/garvadex/health/databinding/FragmentDetailsArticleBinding;")),
        (KProperty)
            Reflection.property1(
                new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(DetailsArticleFragment.class),
                    "shortDuration",
                    "getShortDuration()J")),
        (KProperty)
            Reflection.property1(
                new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(DetailsArticleFragment.class),
                    "upArrow",
                    "getUpArrow()Landroid/graphics/drawable/Drawable;"))
      };

  public static final Companion Companion = new Companion();

  /**
   * The factory the lazy view model is built with. It must be assigned before the first
   * getViewModel call, otherwise getViewModelFactory throws the uninitialized-property exception.
   */
  public ViewModelProvider.Factory viewModelFactory;

  /**
   * Captured in onActivityCreated. The app bar callbacks null-check it because they only find it
   * once that assignment has run.
   */
  private Toolbar toolbar;
  /**
   * The latest title from the view model. It is written to the toolbar only when the app bar
   * collapses, and stays null until the title LiveData emits.
   */
  private String articleTitle;
  /**
   * Article id from the arguments, or 0 when absent. It is passed to the view model at the end of
   * onActivityCreated.
   */
  private int articleId;
  /**
   * Target comment id from the arguments, or 0. It is handed to the adapter and tested together
   * with replyId by CommentRowClickListener.
   */
  private int commentId;
  private int replyId;
  private HashMap _$_findViewCache;

  /**
   * The lazy delegates compute on first access. shortDuration and upArrow read resources, so they
   * must not be used before the fragment is attached.
   */
  private final Lazy viewModel$delegate;
  private final BindingProperty bindingDelegate;
  private final Lazy shortDuration$delegate;
  private final Lazy upArrow$delegate;
  /**
   * Both adapters are built once per fragment instance with their listeners already set, so a
   * recreated view is bound to the same adapter objects.
   */
  private final CommentAdapter articleAdapter;
  private final DetailsDiseasePagerAdapter diseaseAdapter;

  public DetailsArticleFragment() {
    viewModel$delegate = LazyKt.lazy(new Function0<DetailsArticleViewModel>() {
      @Override
      public DetailsArticleViewModel invoke() {
        // The view model is scoped to this fragment, so repeated lookups in the same fragment
        // return the same instance.
        return ViewModelProviders.of(DetailsArticleFragment.this, DetailsArticleFragment.this.getViewModelFactory())
            .get(DetailsArticleViewModel.class);
      }
    });
    bindingDelegate = BindingDelegates.autoCleared(this);
    shortDuration$delegate = LazyKt.lazy(new Function0<Long>() {
      @Override
      public Long invoke() {
        // The platform's short animation time, widened to long for postDelayed and for the vote
        // scale animation.
        return (long) DetailsArticleFragment.this.getResources().getInteger(android.R.integer.config_shortAnimTime);
      }
    });
    upArrow$delegate = LazyKt.lazy(new Function0<Drawable>() {
      @Override
      public Drawable invoke() {
        return ResourcesCompat.getDrawable(DetailsArticleFragment.this.getResources(), R.drawable.icon_back, null);
      }
    });
    CommentAdapter commentAdapter = new CommentAdapter();
    commentAdapter.setOnItemClickAction(new CommentItemClickListener(commentAdapter, this));
    commentAdapter.setOnBindListener(new ItemBindListener() {
      @Override
      public void onBind(BindingViewHolder holder, int layoutId) {
        // Only the article header row is bound to this fragment's view model and lifecycle, which
        // lets its LiveData bindings update; other row layouts are left as they are.
        if (layoutId == R.layout.item_article_head) {
          ViewDataBinding itemBinding = holder.getBinding();
          if (itemBinding instanceof ItemArticleHeadBinding) {
            ((ItemArticleHeadBinding) itemBinding).setViewModel(DetailsArticleFragment.this.getViewModel());
            itemBinding.setLifecycleOwner(DetailsArticleFragment.this);
          }
        }
      }
    });
    commentAdapter.setOnLoadMoreAction(new Function0() {
      @Override
      public Object invoke() {
        // When the adapter asks for more, the view model loads the next page. That page comes back
        // through getCommentsResult and, outside a triggered reload, is appended.
        DetailsArticleFragment.this.getViewModel().loadNextCommentPage();
        return Unit.INSTANCE;
      }
    });
    articleAdapter = commentAdapter;
    DetailsDiseasePagerAdapter pagerAdapter = new DetailsDiseasePagerAdapter();
    // Taps on a pager picture open the full-screen viewer over all pager pictures.
    pagerAdapter.setOnItemClickListener(new DiseasePictureClickListener(pagerAdapter, this));
    diseaseAdapter = pagerAdapter;
  }

  /**
   * The static accessors below let the package's listener classes call private members; each one
   * only forwards to the instance.
   */
  public static final void opposeOf(DetailsArticleFragment fragment, View view, CommentItem item, int position) {
    fragment.oppose(view, item, position);
  }

  public static final DetailsArticleViewModel getViewModelOf(DetailsArticleFragment fragment) {
    return fragment.getViewModel();
  }

  public static final void agreeOf(DetailsArticleFragment fragment, View view, CommentItem item, int position) {
    fragment.agree(view, item, position);
  }

  public static final int getCommentIdOf(DetailsArticleFragment fragment) {
    return fragment.commentId;
  }

  public static final int getReplyIdOf(DetailsArticleFragment fragment) {
    return fragment.replyId;
  }

  public static final long getShortDurationOf(DetailsArticleFragment fragment) {
    return fragment.getShortDuration();
  }

  private final DetailsArticleViewModel getViewModel() {
    Lazy delegate = this.viewModel$delegate;
    // The first call builds the view model through the factory, and later calls return the cached
    // instance.
    return (DetailsArticleViewModel) delegate.getValue();
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    ViewModelProvider.Factory factory = this.viewModelFactory;
    if (factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("factory");
    }

    return factory;
  }

  public final FragmentDetailsArticleBinding getBinding() {
    // The binding is stored in and read from the delegate under the propertyRefs[1] key.
    // onCreateView sets it before onActivityCreated reads it.
    return (FragmentDetailsArticleBinding) this.bindingDelegate.getValue(this, propertyRefs[1]);
  }

  public final void setBinding(FragmentDetailsArticleBinding binding) {
    this.bindingDelegate.setValue(this, propertyRefs[1], binding);
  }

  private final long getShortDuration() {
    Lazy delegate = this.shortDuration$delegate;
    return ((Number) delegate.getValue()).longValue();
  }

  private final Drawable getUpArrow() {
    Lazy delegate = this.upArrow$delegate;
    return (Drawable) delegate.getValue();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      // Each id keeps its current field value, 0 on a new instance, when there are no arguments or
      // the key is missing.
      this.articleId = arguments.getInt("ARTICLE_ID", this.articleId);
    }

    arguments = this.getArguments();
    if (arguments != null) {
      this.commentId = arguments.getInt("COMMENT_ID", this.commentId);
    }

    arguments = this.getArguments();
    if (arguments != null) {
      this.replyId = arguments.getInt("REPLY_ID", this.replyId);
    }

    // The target comment id and reply id reach the adapter before any data arrives, so the later
    // notifyTargetFound calls have something to look for.
    this.articleAdapter.setTargetCommentId(this.commentId);
    this.articleAdapter.setAnchorPosition(this.replyId);
    FragmentDetailsArticleBinding binding = this.getBinding();
    Drawable upArrow = this.getUpArrow();
    if (upArrow != null) {
      // -1 as an ARGB colour is opaque white. The arrow is the same lazily created drawable
      // throughout this fragment, so the app bar callbacks recolour the icon shown in the toolbar.
      upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
    }

    this.toolbar = binding.toolbar;
    Toolbar navigationToolbar = binding.toolbar;
    navigationToolbar.setNavigationIcon(this.getUpArrow());
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Drawable arrow = DetailsArticleFragment.this.getUpArrow();
        if (arrow != null) {
          // Before leaving, the arrow is tinted black (the ARGB value of 0xFF000000), matching the
          // collapsed look.
          arrow.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
        }

        DetailsArticleFragment.this.goBack();
      }
    });
    AppBarLayout appBar = binding.appBar;
    CollapsingToolbarLayout toolbarLayout = binding.toolbarLayout;
    Toolbar statusToolbar = binding.toolbar;
    StatusBarUtils.apply(this, appBar, toolbarLayout, statusToolbar, (int) 0xFFFFFFFF);
    // The add-comment action opens BasisActivity with the add-comment key. It takes the article
    // and crop ids from the view model, not from the articleId field.
    binding.setPresenter(new ActionCallback(new Function0() {
      @Override
      public Object invoke() {
        DetailsArticleFragment fragment = DetailsArticleFragment.this;
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_ADD_COMMENT");
        args.putInt("ARTICLE_ID", DetailsArticleFragment.this.getViewModel().getArticleId());
        args.putInt("CROP_ID", DetailsArticleFragment.this.getViewModel().getCropId());
        fragment.startActivityWithArgs(BasisActivity.class, args);
        return Unit.INSTANCE;
      }
    }));
    ViewPager viewPager = binding.viewPager;
    viewPager.setAdapter(this.diseaseAdapter);
    // The pager adapter reports its page count to the indicator, and page changes move the
    // indicator's selection.
    this.diseaseAdapter.setOnPageCountListener(new PageCountBinder(binding));
    binding.viewPager.addOnPageChangeListener(new PageIndicatorChangeListener(binding));
    RecyclerView rvArticle = binding.rvArticle;
    rvArticle.setLayoutManager(new LinearLayoutManager(this.getContext()));
    rvArticle = binding.rvArticle;
    rvArticle.setAdapter(this.articleAdapter);
    rvArticle = binding.rvArticle;
    CommonUtilKt.disableChangeAnimations(rvArticle);
    // The adapter calls this listener once it finds the target comment. It is registered after the
    // ids above, so that the search has them.
    this.articleAdapter.setOnCommentFoundListener(new CommentRowClickListener(binding, this));
    binding.setViewModel(this.getViewModel());
    LifecycleOwner lifecycleOwner = this;
    binding.setLifecycleOwner(lifecycleOwner);
    this.initAppBar();
    // The title is only stored here; the toolbar shows it on the next collapse.
    this.getViewModel().getTitle().observe(lifecycleOwner, new Observer() {
      public final void onTitleChanged(String title) {
        DetailsArticleFragment.this.articleTitle = title;
      }

      @Override
      public void onChanged(Object value) {
        this.onTitleChanged((String) value);
      }
    });
    this.getViewModel().getPics().observe(lifecycleOwner, new Observer() {
      public final void onPicsChanged(List pictures) {
        DetailsArticleFragment.this.diseaseAdapter.setData(pictures);
      }

      @Override
      public void onChanged(Object value) {
        this.onPicsChanged((List) value);
      }
    });
    // Comment pages arrive through a StatusObserver. The first callback ignores its list, the
    // second places the list in the adapter, and the third receives a message string.
    this.getViewModel().getCommentsResult().observe(lifecycleOwner,
        (Observer) new StatusObserver((Function1) NoOpCommentListConsumer.INSTANCE, new Function1() {
          @Override
          public Object invoke(Object value) {
            this.invoke((List) value);
            return Unit.INSTANCE;
          }

          public final void invoke(List data) {
            // A triggered reload replaces the whole list. For example, a reload returning 7
            // comments is set as the data, and because 7 is fewer than 10 the adapter is told no
            // further pages exist.
            if (DetailsArticleFragment.this.getViewModel().isCommentTriggered()) {
              DetailsArticleFragment.this.articleAdapter.setData(data);
              if (data == null || data.size() < 10) {
                DetailsArticleFragment.this.articleAdapter.loadCompleted();
              }

              // On the reload path the search for the target comment is posted 32 ms later through
              // the RecyclerView, rather than run at once as on the append path.
              DetailsArticleFragment.this.getBinding().rvArticle.postDelayed(new Runnable() {
                @Override
                public final void run() {
                  DetailsArticleFragment.this.articleAdapter.notifyTargetFound();
                }
              }, 32L);
            } else if (data == null) {
              // On the paging path a null page ends loading. Otherwise the page is appended, and a
              // page of fewer than 10 marks the end; a full page of 10 keeps load-more active.
              DetailsArticleFragment.this.articleAdapter.loadCompleted();
            } else {
              DetailsArticleFragment.this.articleAdapter.addAllData(data);
              if (data.size() < 10) {
                DetailsArticleFragment.this.articleAdapter.loadCompleted();
              }

              DetailsArticleFragment.this.articleAdapter.notifyTargetFound();
            }
          }
        }, new Function1() {
          @Override
          public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
          }

          public final void invoke(String message) {
            CommonUtilKt.showToast(message);
            // On failure during a triggered reload, the adapter shows its empty state; during
            // paging, only the load-more footer is marked as failed.
            if (DetailsArticleFragment.this.getViewModel().isCommentTriggered()) {
              DetailsArticleFragment.this.articleAdapter.showEmptyState();
            } else {
              DetailsArticleFragment.this.articleAdapter.loadFailed();
            }
          }
        }));
    // The article id reaches the view model only after every observer above is attached.
    this.getViewModel().setArticleId(this.articleId);

    // Each registry event below follows one pattern: take or create the MutableLiveData stored
    // under the event class, observe it with the view lifecycle owner and put it back in the map,
    // so senders and this observer share one instance.
    LiveDataRegistry publishRegistry = LiveDataRegistry.INSTANCE;
    LifecycleOwner publishOwner = this.getViewLifecycleOwner();
    Observer publishObserver = new Observer() {
      @Override
      public final void onChanged(Object value) {
        // Null is skipped because it is the reset value. After a real event is handled, the entry
        // is set back to null so a later observer does not handle the same event again.
        if (value != null) {
          PublishSuccess success = (PublishSuccess) value;
          // A newly published comment makes the view model reload the comments.
          DetailsArticleFragment.this.getViewModel().triggerCommentLoad();
          LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
          if (registry.getLiveDataMap().containsKey(PublishSuccess.class)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(PublishSuccess.class);
            if (liveData != null) {
              liveData.postValue(null);
              return;
            }
          } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(null);
            registry.getLiveDataMap().put(PublishSuccess.class, liveData);
          }
        }
      }
    };
    if (publishRegistry.getLiveDataMap().containsKey(PublishSuccess.class)) {
      MutableLiveData liveData = (MutableLiveData) publishRegistry.getLiveDataMap().get(PublishSuccess.class);
      if (liveData != null) {
        liveData.observe(publishOwner, publishObserver);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData();
      liveData.observe(publishOwner, publishObserver);
      publishRegistry.getLiveDataMap().put(PublishSuccess.class, liveData);
    }

    LiveDataRegistry diagnosedRegistry = LiveDataRegistry.INSTANCE;
    LifecycleOwner diagnosedOwner = this.getViewLifecycleOwner();
    Observer diagnosedObserver = new Observer() {
      @Override
      public final void onChanged(Object value) {
        if (value != null) {
          ActionDiagnosed diagnosed = (ActionDiagnosed) value;
          // A chosen action opens the confirmation dialog for the current comment.
          DetailsArticleFragment.this.showCommentTips();
          LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
          if (registry.getLiveDataMap().containsKey(ActionDiagnosed.class)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(ActionDiagnosed.class);
            if (liveData != null) {
              liveData.postValue(null);
              return;
            }
          } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(null);
            registry.getLiveDataMap().put(ActionDiagnosed.class, liveData);
          }
        }
      }
    };
    if (diagnosedRegistry.getLiveDataMap().containsKey(ActionDiagnosed.class)) {
      MutableLiveData liveData = (MutableLiveData) diagnosedRegistry.getLiveDataMap().get(ActionDiagnosed.class);
      if (liveData != null) {
        liveData.observe(diagnosedOwner, diagnosedObserver);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData();
      liveData.observe(diagnosedOwner, diagnosedObserver);
      diagnosedRegistry.getLiveDataMap().put(ActionDiagnosed.class, liveData);
    }

    LiveDataRegistry editRegistry = LiveDataRegistry.INSTANCE;
    LifecycleOwner editOwner = this.getViewLifecycleOwner();
    Observer editObserver = new Observer() {
      @Override
      public final void onChanged(Object value) {
        if (value != null) {
          EditArticleContent content = (EditArticleContent) value;
          // Edited text is sent as a comment; see showEditCommentDialog for the outcome.
          DetailsArticleFragment.this.showEditCommentDialog(content.getContent());
          LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
          if (registry.getLiveDataMap().containsKey(EditArticleContent.class)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(EditArticleContent.class);
            if (liveData != null) {
              liveData.postValue(null);
              return;
            }
          } else {
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(null);
            registry.getLiveDataMap().put(EditArticleContent.class, liveData);
          }
        }
      }
    };
    if (editRegistry.getLiveDataMap().containsKey(EditArticleContent.class)) {
      MutableLiveData liveData = (MutableLiveData) editRegistry.getLiveDataMap().get(EditArticleContent.class);
      if (liveData != null) {
        liveData.observe(editOwner, editObserver);
      }
    } else {
      MutableLiveData liveData = new MutableLiveData();
      liveData.observe(editOwner, editObserver);
      editRegistry.getLiveDataMap().put(EditArticleContent.class, liveData);
    }

    this.getViewModel().getOwnArticle().observe(lifecycleOwner, new Observer() {
      public final void onOwnArticleChanged(Boolean isOwn) {
        if (isOwn != null) {
          // On the user's own article, the adapter's icons are hidden. A null value leaves them as
          // they are.
          DetailsArticleFragment.this.articleAdapter.setShowIcons(!isOwn);
        }
      }

      @Override
      public void onChanged(Object value) {
        this.onOwnArticleChanged((Boolean) value);
      }
    });
    this.getViewModel().getUser().observe(lifecycleOwner, new Observer() {
      public final void onUserChanged(User user) {
        // Every emission of the user, including null, refreshes the article.
        DetailsArticleFragment.this.getViewModel().refreshArticle();
      }

      @Override
      public void onChanged(Object value) {
        this.onUserChanged((User) value);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated detached from the container, and the Android framework attaches the
    // returned root.
    ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_details_article, container, false);
    FragmentDetailsArticleBinding binding = (FragmentDetailsArticleBinding) dataBinding;
    this.setBinding(binding);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view lookup cache along with the view.
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * Builds a confirmation message with the nickname of the current comment in the accent colour.
   * Confirming runs observeEditState, which adopts the comment as the best answer.
   */
  private final void showCommentTips() {
    CommentItem currentComment = this.getViewModel().getCurrentComment();
    String nickname;
    if (currentComment == null || (nickname = currentComment.getNickname()) == null) {
      // If there is no current comment or it has no nickname, the default nickname string is used.
      nickname = this.getResources().getString(R.string.default_nickname);
    }

    String tips = this.getResources().getString(R.string.format_comment_nickname, nickname);
    SpannableStringBuilder message = new SpannableStringBuilder();
    message.append(tips);
    // Colours only the first occurrence of the nickname. For example, in "Make Tom's comment the
    // best answer?" with nickname "Tom", start is 5 and end is 8.
    int start = StringsKt.indexOf(tips, nickname, 0, false);
    int end = nickname.length() + start;
    // Without an attached activity no colour can be resolved, so neither the span nor the dialog
    // is created.
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent)), start, end, 33);
      AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
          .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
              dialogInterface.dismiss();
              // The dialog is dismissed before the request starts, so the loading display is not
              // covered by it.
              DetailsArticleFragment.this.observeEditState();
            }
          }).create();
      CommonUtilKt.showDialog(dialog, activity);
    }
  }

  /**
   * Adopts the current comment as the best answer and reloads the article on success.
   */
  private final void observeEditState() {
    // A null result from the view model means no request was made, so nothing is observed and no
    // loading state is shown.
    LiveData result = this.getViewModel().deleteComment();
    if (result != null) {
      // The request is observed with the fragment as owner. The second callback clears the loading
      // display and refreshes the article; the string callback clears it and shows the message as
      // a toast.
      result.observe(this, (Observer) new StatusObserver(new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((Boolean) value);
          return Unit.INSTANCE;
        }

        public final void invoke(Boolean loading) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 3, null);
        }
      }, new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((Boolean) value);
          return Unit.INSTANCE;
        }

        public final void invoke(Boolean deleted) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 2, null);
          DetailsArticleFragment.this.getViewModel().refreshArticle();
        }
      }, new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((String) value);
          return Unit.INSTANCE;
        }

        public final void invoke(String message) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 2, null);
          CommonUtilKt.showToast(message);
        }
      }));
    }
  }

  /**
   * Sends the given text through postComment. On success the comments reload, and on failure the
   * message is shown and the editor reopens addressed to the current comment's author.
   */
  private final void showEditCommentDialog(final String content) {
    LiveData result = this.getViewModel().postComment(content);
    if (result != null) {
      // If postComment returns null, no request exists and nothing happens.
      result.observe(this, (Observer) new StatusObserver(new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((Boolean) value);
          return Unit.INSTANCE;
        }

        public final void invoke(Boolean loading) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 3, null);
        }
      }, new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((Boolean) value);
          return Unit.INSTANCE;
        }

        public final void invoke(Boolean posted) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 2, null);
          // After a successful post the comments are reloaded, so the new comment appears in the
          // list.
          DetailsArticleFragment.this.getViewModel().triggerCommentLoad();
        }
      }, new Function1() {
        @Override
        public Object invoke(Object value) {
          this.invoke((String) value);
          return Unit.INSTANCE;
        }

        public final void invoke(String message) {
          BaseFragment.showLoading$default(DetailsArticleFragment.this, false, false, 2, null);
          CommonUtilKt.showToast(message);
          EditFragment.Companion companion = EditFragment.Companion;
          CommentItem currentComment = DetailsArticleFragment.this.getViewModel().getCurrentComment();
          String nickname = currentComment != null ? currentComment.getNickname() : null;
          // reopen the editor with the text that failed to post
          EditFragment editFragment = companion.newCommentInstance(nickname, content);
          editFragment.show(DetailsArticleFragment.this.getChildFragmentManager(), "编辑评论");
        }
      }));
    }
  }

  /**
   * user_eva_comment acts as the vote state: -1 none, 1 agreed, 2 opposed. For example, an agreed
   * comment with 5 agrees and 3 opposes becomes opposed with 4 agrees and 4 opposes. Tapping
   * oppose again on an opposed comment returns it to none and removes that oppose. Any other value
   * changes nothing, but the row still refreshes and the request is still sent.
   */
  private final void oppose(View view, CommentItem item, final int position) {
    switch (item.getUser_eva_comment()) {
      case -1:
        item.setUser_eva_comment(2);
        item.setComment_opp(item.getComment_opp() + 1);
        break;
      case 1:
        item.setUser_eva_comment(2);
        item.setComment_opp(item.getComment_opp() + 1);
        item.setComment_agree(item.getComment_agree() - 1);
        break;
      case 2:
        item.setUser_eva_comment(-1);
        item.setComment_opp(item.getComment_opp() - 1);
        break;
      default:
        break;
    }
    // The row is rebound only after the short animation time, the same duration as the scale
    // animation started by CommentItemClickListener. The position is captured at tap time.
    view.postDelayed(new Runnable() {
      @Override
      public final void run() {
        LoadMoreHeaderFooterAdapter.changeItemSafely$default(DetailsArticleFragment.this.articleAdapter, position, null, 2, null);
      }
    }, this.getShortDuration());
    // The unlike request's result goes to a callback that does nothing, so the counts changed
    // above stay as they are whatever the reply.
    LiveData result = this.getViewModel().unlikeComment();
    if (result != null) {
      result.observe(this, (Observer) new StatusObserver((Function1) NoOpBooleanConsumer.INSTANCE));
    }
  }

  /**
   * Mirrors oppose. From none, agree adds one agree. From agreed, it returns to none and removes
   * that agree. From opposed, it moves one count from oppose to agree; for example 5 agrees and 3
   * opposes become 6 and 2.
   */
  private final void agree(View view, CommentItem item, final int position) {
    switch (item.getUser_eva_comment()) {
      case -1:
        item.setUser_eva_comment(1);
        item.setComment_agree(item.getComment_agree() + 1);
        break;
      case 1:
        item.setUser_eva_comment(-1);
        item.setComment_agree(item.getComment_agree() - 1);
        break;
      case 2:
        item.setUser_eva_comment(1);
        item.setComment_opp(item.getComment_opp() - 1);
        item.setComment_agree(item.getComment_agree() + 1);
        break;
      default:
        break;
    }
    view.postDelayed(new Runnable() {
      @Override
      public final void run() {
        LoadMoreHeaderFooterAdapter.changeItemSafely$default(DetailsArticleFragment.this.articleAdapter, position, null, 2, null);
      }
    }, this.getShortDuration());
    // The like request's result goes to a no-op callback, so the local counts are never rolled
    // back here.
    LiveData result = this.getViewModel().likeComment();
    if (result != null) {
      result.observe(this, (Observer) new StatusObserver((Function1) NoOpBooleanConsumer2.INSTANCE));
    }
  }

  private final void initAppBar() {
    CollapsingToolbarLayout toolbarLayout = this.getBinding().toolbarLayout;
    // The collapsing layout's own title is switched off, so only the Toolbar title set by the
    // callbacks below is shown.
    toolbarLayout.setTitleEnabled(false);
    this.getBinding().appBar
        .addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (new AppBarStateListener() {
          @Override
          public void onExpanded() {
            // Expanded: empty title and white arrow over the header picture.
            Toolbar titleToolbar = DetailsArticleFragment.this.toolbar;
            if (titleToolbar != null) {
              titleToolbar.setTitle("");
            }

            Drawable arrow = DetailsArticleFragment.this.getUpArrow();
            if (arrow != null) {
              arrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
          }

          @Override
          public void onCollapsed() {
            // Collapsed: the stored article title and a black arrow; the title is null until the
            // view model has emitted one.
            Toolbar titleToolbar = DetailsArticleFragment.this.toolbar;
            if (titleToolbar != null) {
              titleToolbar.setTitle(DetailsArticleFragment.this.articleTitle);
            }

            Drawable arrow = DetailsArticleFragment.this.getUpArrow();
            if (arrow != null) {
              arrow.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            }
          }
        }));
  }

  /**
   * Holds no members; the only instance is the public static Companion field.
   */
  public static final class Companion {
    private Companion() {}
  }
}
