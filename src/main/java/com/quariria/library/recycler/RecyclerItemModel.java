package com.quariria.library.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a RecyclerAdapter. The row's view is either an item view class (a View that is also
 * an IViewData and is built with its (Context) constructor, then fed its data on bind) or a layout
 * (inflated with data binding when it is a binding layout, its click handler put into the given
 * variable). Rows built together by a Builder share the item type, so RecyclerAdapter can make
 * their holders from any of them.
 */
public class RecyclerItemModel<T> {

    /**
     * Height of the row: WRAP (default) or MATCH, to let a placeholder fill the list.
     */
    public static final int HEIGHT_WRAP = 0;
    public static final int HEIGHT_MATCH = -1;

    public interface ItemOnClickListener<T> {
        void onClick(View view, T data, int position);
    }

    private Context context;
    private Class<? extends View> itemViewClass;
    private int layoutId;
    private int itemType;
    private int clickVariableId;
    private Object clickHandler;
    private int heightType = HEIGHT_WRAP;
    private ItemOnClickListener<T> itemClickListener;
    private T data;

    private RecyclerItemModel() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public RecyclerView.ViewHolder generateViewHolder(ViewGroup parent) {
        Context ctx = context != null ? context : parent.getContext();
        View view;
        if (itemViewClass != null) {
            view = createItemView(ctx);
        } else {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            if (binding != null) {
                if (clickVariableId != 0) {
                    binding.setVariable(clickVariableId, clickHandler);
                    binding.executePendingBindings();
                }
                view = binding.getRoot();
            } else {
                view = inflater.inflate(layoutId, parent, false);
            }
        }
        int height = heightType == HEIGHT_MATCH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (heightType == HEIGHT_MATCH) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new BaseViewHolder(view);
    }

    private View createItemView(Context ctx) {
        try {
            Constructor<? extends View> constructor = itemViewClass.getConstructor(Context.class);
            return constructor.newInstance(ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Item view " + itemViewClass.getName() + " needs a public (Context) constructor", e);
        }
    }

    /**
     * Feeds this row's data to an IViewData view and routes its clicks to the listener with the
     * view clicked (item views pass their listener on to their own buttons), the data and the
     * row's position.
     */
    @SuppressWarnings("unchecked")
    public void onBind(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        if (view instanceof IViewData && data != null) {
            ((IViewData<T>) view).update(data);
        }
        if (itemClickListener != null) {
            view.setOnClickListener(v -> itemClickListener.onClick(v, data, position));
        }
    }

    public static class Builder<T> {

        private Context context;
        private Class<? extends View> itemViewClass;
        private List<T> datas;
        private ItemOnClickListener<T> itemClickListener;
        private int layoutId;
        private int itemType;
        private int clickVariableId;
        private Object clickHandler;
        private int heightType = HEIGHT_WRAP;

        public Builder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * A View class implementing IViewData of the data type, with a (Context) constructor.
         */
        public Builder<T> setItemView(Class<? extends View> itemViewClass) {
            this.itemViewClass = itemViewClass;
            return this;
        }

        public Builder<T> setDatas(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setItemClickListener(ItemOnClickListener<T> listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder<T> setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder<T> setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        /**
         * The binding variable (BR id) that receives the click handler.
         */
        public Builder<T> setClickVariableId(int clickVariableId) {
            this.clickVariableId = clickVariableId;
            return this;
        }

        public Builder<T> setClickHandler(Object clickHandler) {
            this.clickHandler = clickHandler;
            return this;
        }

        /**
         * HEIGHT_WRAP (0) or HEIGHT_MATCH (-1).
         */
        public Builder<T> setHeightType(int heightType) {
            this.heightType = heightType;
            return this;
        }

        /**
         * One row without data (a layout row such as a placeholder or a fixed card).
         */
        public RecyclerItemModel<T> build() {
            return create(null);
        }

        /**
         * One row per data item, in order; an empty list without data.
         */
        @SuppressWarnings("rawtypes")
        public List<RecyclerItemModel> buildItems() {
            List<RecyclerItemModel> items = new ArrayList<>();
            if (datas != null) {
                for (T item : datas) {
                    items.add(create(item));
                }
            }
            return items;
        }

        private RecyclerItemModel<T> create(T item) {
            RecyclerItemModel<T> model = new RecyclerItemModel<>();
            model.context = context;
            model.itemViewClass = itemViewClass;
            model.layoutId = layoutId;
            model.itemType = itemType;
            model.clickVariableId = clickVariableId;
            model.clickHandler = clickHandler;
            model.heightType = heightType;
            model.itemClickListener = itemClickListener;
            model.data = item;
            return model;
        }
    }
}
