/*
 * Adapter that shows header models followed by item models. Each RecyclerItemModel supplies its
 * own view type, view holder and binding. Adapter positions below the header count map to
 * headerModels, and the rest map to viewItemModels offset by that count. The view type is also the
 * key for creating holders: headers get fixed types 0x1000 to 0x1004 and are searched before
 * items. headerLength is refreshed only in getItemCount, so getItemViewType relies on getItemCount
 * having run since the last header change.
 */
package com.quariria.library.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed header types. An item model using one of these values would get the header's holder,
     * because headers are searched first.
     */
    private static int TYPE_HEADER_0 = 0x1000;
    private static int TYPE_HEADER_1 = 0x1001;
    private static int TYPE_HEADER_2 = 0x1002;
    private static int TYPE_HEADER_3 = 0x1003;
    private static int TYPE_HEADER_4 = 0x1004;

    /**
     * Ordered header slots. The 5 is only an initial capacity, and the list can grow past it.
     */
    private List<RecyclerItemModel> headerModels = new ArrayList<>(5);
    /**
     * Cached header count, refreshed in getItemCount and used to offset item positions.
     */
    private int headerLength = 0;
    private List<RecyclerItemModel> viewItemModels = new ArrayList<>();

    /**
     * A header match returns at once. Among items, the last model with the matching type is used.
     * Every view type must belong to some model; otherwise defaultModel stays null and a
     * NullPointerException is thrown.
     */
    private RecyclerView.ViewHolder generateViewHolder(ViewGroup parent, int viewType){
        RecyclerItemModel defaultModel = null;
        for(RecyclerItemModel model : headerModels){
            if(model.getItemType() == viewType){
                return model.generateViewHolder(parent);
            }
        }

        for(RecyclerItemModel itemModel : viewItemModels){
            if(itemModel.getItemType() == viewType){
                defaultModel = itemModel;
            }
        }
        return defaultModel.generateViewHolder(parent);
    }

    /**
     * 添加头部标题布局
     * @param model 继承RecyclerItemModel的自定义对象
     */
    public void addHeader0(RecyclerItemModel model){
        // Always inserted at index 0, shifting the other headers down, so calling this twice gives
        // two headers of type 0x1000.
        model.setItemType(TYPE_HEADER_0);
        headerModels.add(0, model);
        notifyItemInserted(0);
    }

    public void addHeader1(RecyclerItemModel model){
        model.setItemType(TYPE_HEADER_1);
        // The slot applies only if enough headers exist: with 0 or 1 headers the model is
        // appended, otherwise it is inserted at index 1. Example: [h0] then addHeader1 gives [h0,
        // h1] and notifies position 1.
        if(headerModels.size() <= 1){
            headerModels.add(model);
            notifyItemInserted(headerModels.size() - 1);
        }else{
            headerModels.add(1, model);
        }

    }

    public void addHeader2(RecyclerItemModel model){
        model.setItemType(TYPE_HEADER_2);
        // Same rule for slot 2: the model is appended while at most 2 headers exist, otherwise it
        // is inserted at 2. Example: with only [h0], addHeader2 appends at index 1, so the model
        // shows at position 1 despite its slot.
        if(headerModels.size() <= 2){
            headerModels.add(model);
            notifyItemInserted(headerModels.size() - 1);
        }else{
            headerModels.add(2, model);
            notifyItemInserted(2);
        }

    }

    public void addHeader3(RecyclerItemModel model){
        model.setItemType(TYPE_HEADER_3);
        // Appended while at most 3 headers exist, otherwise inserted at index 3.
        if(headerModels.size() <= 3){
            headerModels.add(model);
            notifyItemInserted(headerModels.size() - 1);
        }else{
            headerModels.add(3, model);
            notifyItemInserted(3);
        }
    }
    public void addHeader4(RecyclerItemModel model){
        model.setItemType(TYPE_HEADER_4);
        // Appended while at most 4 headers exist, otherwise inserted at index 4.
        if(headerModels.size() <= 4){
            headerModels.add(model);
            notifyItemInserted(headerModels.size() - 1);
        }else{
            headerModels.add(4, model);

        }
    }

    public void addItem(RecyclerItemModel model){
        viewItemModels.add(model);
        // notifyDataSetChanged rebinds every row, headers included.
        notifyDataSetChanged();

    }


    /**
     * position is an index into viewItemModels, not an adapter position, and no change is
     * notified.
     */
    public void addItemPosition(RecyclerItemModel model,int position) {
        viewItemModels.add(position,model);
    }

    public void addItems(List<RecyclerItemModel> models){
        viewItemModels.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Besides counting, this refreshes headerLength, which getItemViewType and
        // onBindViewHolder use to offset positions.
        headerLength = headerModels.size();
        return viewItemModels.size() + headerLength;
    }

    /**
     * Searches items only, not headers, and returns the first match or null.
     */
    public RecyclerItemModel getItemModel(int type){
        for(RecyclerItemModel model : viewItemModels){
            if(model.getItemType() == type){
                return model;
            }
        }
        return null;
    }

    /**
     * Returns the index within viewItemModels, or -1. Add the header count to get the adapter
     * position.
     */
    public int getItemPosition(int type){
        for(int i = 0; i < viewItemModels.size(); i++){
            RecyclerItemModel model = viewItemModels.get(i);
            if(model.getItemType() == type){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers, position 1 is headerModels[1] and position 5 is
        // viewItemModels[3].
        if(position < headerLength){
            return headerModels.get(position).getItemType();
        }

        return viewItemModels.get(position - headerLength).getItemType();
    }

    /**
     * Returns the adapter's own list, so changes made through it are not notified.
     */
    public List<RecyclerItemModel> getViewItemModels() {
        return viewItemModels;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders of other types are left unbound. Headers receive the adapter position, and item
        // models receive their index in viewItemModels.
        if(holder instanceof BaseViewHolder){
            if(position < headerModels.size()){
                headerModels.get(position).onBind(holder, position);
            }else {
                viewItemModels.get(position - headerLength).onBind(holder, position - headerLength);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return generateViewHolder(parent, viewType);
    }

    public void removeHeaderItem(int position){
        // Index into headerModels, with no change notified. A negative position passes this check,
        // and remove then throws.
        if(position < headerModels.size()){
            headerModels.remove(position);
        }
    }

    public void removeItem(int itemType){
        // Removes only the first item of that type. The break also stops the for-each loop from
        // continuing over a list it has just changed.
        for(RecyclerItemModel itemModel : viewItemModels){
            if(itemModel.getItemType() == itemType){
                viewItemModels.remove(itemModel);
                break;
            }
        }
    }

    /**
     * start and end are inclusive adapter positions, converted by subtracting the header count.
     * Example: with 2 headers, 3..5 removes items 3, 2, 1, from the end so lower indices stay
     * valid. Header positions and indices at or past the list size are skipped.
     */
    public void removeItemRange(int start, int end){
        start = start - headerModels.size();
        end = end - headerModels.size();
        for(int i = end; i >= start; i--){
            if(i >= 0 && viewItemModels.size() > 0 && viewItemModels.size() > i){
                viewItemModels.remove(i);
            }
        }
    }

    public void resetAdapter(){
        // Clears items without notifying.
        viewItemModels.clear();
    }

    public void resetHeader(){
        // Clears headers without notifying.
        headerModels.clear();
    }

}
