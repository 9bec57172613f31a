/*
 * Declares the BookFragment subcomponent, whose builder lets Dagger's AndroidInjector inject each
 * BookFragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.book.BookFragment;

import dagger.android.AndroidInjector;

public abstract class BookFragmentModule {

    public interface Subcomponent extends AndroidInjector<BookFragment> {
        abstract class Builder extends AndroidInjector.Builder<BookFragment> {

        }
    }

}
