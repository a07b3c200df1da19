/*
 * Lists a document's page images behind an extra "new page" tile at the front. Position 0 is the
 * tile and position n shows pagePaths[n - 1], so the count is the page count plus one. Every row
 * reports to clickListener: the tile calls onAddPage, a page tap calls onPageClick with the
 * 0-based page index, and delete calls onDeletePage with the adapter position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.pdfscanner.R;

import java.util.List;

public class PageListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> pagePaths;
    public LayoutInflater inflater;

    public PageClickListener clickListener;

    public PageListAdapter(Context context, List<String> pagePaths){
        this.context = context;
        this.pagePaths = pagePaths;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // One extra slot for the add tile; e.g. 3 pages give 4 rows.
        return pagePaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so only position 0 builds the tile, and holders are
        // never recycled between positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0){
            View view = inflater.inflate(R.layout.item_new_page, parent, false);
            return new NewPageViewHolder(view);
        }

        View view = inflater.inflate(R.layout.item_page_info, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewPageViewHolder){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onAddPage();
                }
            });
        }else if (holder instanceof PageViewHolder){
            // Shifts past the tile; e.g. position 1 loads pagePaths[0].
            String pagePath = pagePaths.get(position - 1);
            // The adapter position is already 1-based for pages, so position 1 reads "Page 1".
            Glide.with(context).load(pagePath).into(((PageViewHolder) holder).pageImage);
            ((PageViewHolder) holder).pageNumView.setText("Page " + position);

            ((PageViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position, which is the page index plus one; a tap below
                    // passes the 0-based index instead.
                    if (clickListener != null)
                        clickListener.onDeletePage(position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reports the 0-based page index; e.g. position 3 gives 2.
                    if (clickListener != null)
                        clickListener.onPageClick(position - 1);
                }
            });
        }
    }

    public class PageViewHolder extends RecyclerView.ViewHolder{
        public ImageView pageImage;
        public TextView pageNumView;

        public ImageView deleteButton;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageImage = itemView.findViewById(R.id.page_image);
            pageNumView = itemView.findViewById(R.id.page_num);
            deleteButton = itemView.findViewById(R.id.page_delete);
        }
    }

    /**
     * The add tile has no views to cache; its click is wired in onBindViewHolder.
     */
    public class NewPageViewHolder extends RecyclerView.ViewHolder{
        public NewPageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implementers get positions on different bases: onPageClick receives a 0-based page index,
     * onDeletePage the 1-based adapter position.
     */
    public interface PageClickListener{
        void onPageClick(int position);
        void onAddPage();
        void onDeletePage(int position);
    }
}
