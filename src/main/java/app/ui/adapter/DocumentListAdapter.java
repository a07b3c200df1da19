/*
 * Binds a list that mixes documents and native ads into a RecyclerView, with optional
 * multi-select. getItemViewType returns 1 for ListItem entries and 9999 for anything else.
 * onCreateViewHolder inflates a document row or an ad row from that type, and onBindViewHolder
 * fills it in. Document rows assume each ListItem is a Document, and ad rows assume a
 * UnifiedNativeAd. Checkbox changes update selectedItems, which all rows share, and then notify
 * selectionListener; taps and long presses pass the bound position to clickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Document;
import app.model.DocumentType;
import app.model.ListItem;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telvito.pdfscanner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list mixing ListItem documents and UnifiedNativeAd objects; the class of each entry
     * decides its row type.
     */
    public List items;
    public LayoutInflater inflater;

    public Context context;

    /**
     * Formats createTime as a two-digit day and month, a four-digit year, then 24-hour hours and
     * minutes.
     */
    public SimpleDateFormat dateFormat;

    public DocumentClickListener clickListener;

    /**
     * Items checked in selection mode; kept across rebinds so recycled rows can restore their
     * checkbox state, with membership decided by List.contains.
     */
    public List<ListItem> selectedItems = new ArrayList<>();

    public SelectionListener selectionListener;

    /**
     * Display mode; only the value 2 makes the row checkboxes visible.
     */
    public int mode;

    public DocumentListAdapter(Context context, List items, int mode){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        this.mode = mode;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any ListItem becomes a document row (type 1); every other entry, such as a native ad,
        // maps to 9999.
        if (items.get(position) instanceof ListItem)
            return 1;
        return 9999;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 9999){
            View view = inflater.inflate(R.layout.item_adcontent, parent, false);
            return new NativeAdViewHolder(view, context);
        }
        View view = inflater.inflate(R.layout.item_document_list, parent, false);

        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DocumentViewHolder) {

            // A ListItem here must be a Document, because the lines below cast it without
            // checking.
            final ListItem item = (ListItem) items.get(position);

            DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            // DateFormat.format accepts a Number, so createTime is read as epoch milliseconds.
            viewHolder.createTimeView.setText(dateFormat.format(((Document) item).createTime));
            // Page label, e.g. 3 pages give "3 Pages"; the preview then loads pages.get(0), so a
            // document needs at least one page.
            viewHolder.pageNumView.setText(((Document) item).pages.size() + " Pages");
            // load image by glide
            Glide.with(context)
                    .load(((Document) item).pages.get(0))
                    .into(viewHolder.previewView);
            viewHolder.nameView.setText(((Document) item).name);

            // type indexes tabNames directly, so it must be 0 to 3; e.g. 2 shows "Books".
            viewHolder.typeView.setText(DocumentType.tabNames[((Document) item).type]);

            // Only mode 2 shows the checkbox; other modes leave the layout's default visibility.
            if (mode == 2)
                viewHolder.checkBox.setVisibility(View.VISIBLE);

            // detach the listener of a recycled holder so it does not change the previous item's selection
            viewHolder.checkBox.setOnCheckedChangeListener(null);

            // The checked state is restored while no listener is attached, so this programmatic
            // setChecked fires no selection callback.
            if (selectedItems.contains(item))
                viewHolder.checkBox.setChecked(true);
            else viewHolder.checkBox.setChecked(false);

            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the item only if absent and unchecking removes it only if
                    // present, so selectedItems holds no duplicates.
                    if (isChecked){
                        if (!selectedItems.contains(item))
                            selectedItems.add(item);
                    }else {
                        if (selectedItems.contains(item))
                            selectedItems.remove(item);
                    }

                    // Fires after every user toggle; the listener has to read selectedItems itself
                    // to learn the new selection.
                    if (selectionListener != null)
                        selectionListener.onSelectionChanged();
                }
            });

            // Reports the position captured when the row was bound, not a live adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override()
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.log(new String[]{"long click--->"});
                    if (clickListener != null)
                        clickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        } else if (holder instanceof NativeAdViewHolder){
            Utils.log(new String[]{"show Native AD"});
            // Rows that are not documents must hold a UnifiedNativeAd, or this cast throws.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);

            ((NativeAdViewHolder) holder).bind(nativeAd);
        }
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding does not repeat findViewById.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder{

        public ImageView previewView;
        public TextView pageNumView;
        public TextView createTimeView;
        public TextView nameView;
        public TextView typeView;

        public CheckBox checkBox;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            previewView = itemView.findViewById(R.id.document_preview);
            nameView = itemView.findViewById(R.id.document_name);
            pageNumView = itemView.findViewById(R.id.page_num);
            createTimeView = itemView.findViewById(R.id.create_time);
            typeView = itemView.findViewById(R.id.document_type);
            checkBox = itemView.findViewById(R.id.item_check);
        }
    }

    /**
     * Receives the adapter position of a tapped or long-pressed document row; ad rows count toward
     * that position.
     */
    public interface DocumentClickListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

    /**
     * Signals that selectedItems changed, without saying which item did.
     */
    public interface SelectionListener{
        void onSelectionChanged();
    }
}
