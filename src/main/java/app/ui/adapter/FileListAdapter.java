/*
 * Shows a list mixing File entries and native ads in a RecyclerView. Each File gets view type 1
 * and a row with its name, its absolute path and a delete button. Every other entry becomes an ad
 * row that NativeAdViewHolder binds. Row taps and delete taps reach clickListener as the position
 * captured at bind time, so the listener must map that position back into items itself.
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

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telvito.pdfscanner.R;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of File and UnifiedNativeAd entries, shown in list order.
     */
    public List items;
    public LayoutInflater inflater;

    public Context context;

    public FileClickListener clickListener;

    public FileListAdapter(List items, Context context){
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only File entries become file rows; anything else is treated as an ad.
        if (items.get(position) instanceof File)
            return 1;
        return 9999;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1){
            View view = inflater.inflate(R.layout.item_filelist, parent, false);
            return new FileViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_adcontent, parent, false);
        return new NativeAdViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder){
            File file = (File) items.get(position);
            FileViewHolder viewHolder = (FileViewHolder) holder;
            // getName gives only the last path segment; the line below shows the full absolute
            // path.
            viewHolder.nameView.setText(file.getName());
            viewHolder.pathView.setText(file.getAbsolutePath());

            // Delete only reports the position; this adapter removes nothing from items itself.
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onFileDelete(position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onFileClick(position);
                }
            });
        }else if (holder instanceof NativeAdViewHolder){
            // Any entry that is not a File is cast to UnifiedNativeAd; other types would throw
            // here.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd)items.get(position);
            ((NativeAdViewHolder) holder).bind(nativeAd);
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView pathView;

        public ImageView deleteButton;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.filename);
            pathView = itemView.findViewById(R.id.filepath);
            deleteButton = itemView.findViewById(R.id.btn_file_delete);
        }
    }

    /**
     * Positions are raw adapter positions and count ad rows too.
     */
    public interface FileClickListener{
        void onFileClick(int position);
        void onFileDelete(int position);
    }
}
