/*
 * Holds a paged stream of attribute values and a single selected AttributeValues for the UI to
 * observe. The Pager calls its factory whenever paging needs a new source, building an
 * AttrValuesPagingSource from the current query and keeping the latest one in pagingSource.
 * setAttributeValues launches a coroutine that sets _values, and attributeValues exposes that same
 * LiveData object.
 */
package attributes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.awupskillx.android.network.AdminInterface;
import app.awupskillx.android.network.models.AttributeValues;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import paging.AttrValuesPagingSource;

public final class AttributeValuesViewModel extends ViewModel {
    public final AdminInterface api;
    public final Flow<PagingData<AttributeValues>> pagingData;
    public final MutableLiveData<AttributeValues> _values;
    public final MutableLiveData<AttributeValues> attributeValues;
    /**
     * Read only when the pager factory runs, so a change affects sources created afterwards, not
     * the current one.
     */
    public String query;
    /**
     * Null until paging first requests a source, then replaced by each new source the factory
     * builds.
     */
    public AttrValuesPagingSource pagingSource;

    public AttributeValuesViewModel(AdminInterface api) {
        this.api = api;
        this.query = "";
        // pages of 20 items, cached in the view model's scope
        this.pagingData = CachedPagingDataKt.cachedIn(new Pager<>(new PagingConfig(AttrValuesPagingSource.PAGE_SIZE), null, () -> pagingSource = new AttrValuesPagingSource(api, query)).getFlow(), ViewModelKt.getViewModelScope(this));
        this._values = new MutableLiveData<>();
        // Both fields point to one object, so observers of either see every value set.
        this.attributeValues = this._values;
    }

    public void setAttributeValues(AttributeValues values) {
        // Runs in the view model scope, so the coroutine is cancelled if the view model is cleared
        // before it executes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAttributeValuesLambda(this, values, null));
    }

}
