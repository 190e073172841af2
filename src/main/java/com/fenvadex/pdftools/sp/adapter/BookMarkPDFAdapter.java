/*
 * Shows bookmarked PDF entries in the same row layout as the full list, with the delete target
 * hidden and only the filled star given a listener. A row tap opens PreviewPDFActivity with the
 * file's path in the "AllPDF" external files folder. Tapping the filled star writes "0" for the
 * entry through dbHelper. It then starts BookmarkActivity again with FLAG_ACTIVITY_CLEAR_TOP
 * rather than removing the row from pdfList here.
 */
package com.fenvadex.pdftools.sp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.PDFModel;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.activity.BookmarkActivity;
import com.fenvadex.pdftools.sp.activity.PreviewPDFActivity;
import com.fenvadex.pdftools.sp.dbHelper;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BookMarkPDFAdapter extends RecyclerView.Adapter<BookMarkPDFAdapter.ItemViewHolder> {
    ArrayList<PDFModel> pdfList = new ArrayList<>();
    Context context;

    public BookMarkPDFAdapter(ArrayList<PDFModel> pdfList, Context context) {
        this.pdfList = pdfList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    @Override
    public BookMarkPDFAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pdf_list, parent, false);
        return new BookMarkPDFAdapter.ItemViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(final BookMarkPDFAdapter.ItemViewHolder holder, final int position) {
        final PDFModel entry = pdfList.get(position);
        holder.txtPdfName.setText("" + entry.getFav_name());

        File folder = new File(String.valueOf(context.getExternalFilesDir("AllPDF"))); //folder name

        // One helper is created per bind and held by the star's listener, which closes it after
        // its single update.
        final dbHelper db = new dbHelper(context);
        // Only "1" changes the icons here, showing the filled star and hiding the outline one.
        if (pdfList.get(position).getFav().equals("1")) {
            holder.img_un_fav.setVisibility(View.GONE);
            holder.img_fav.setVisibility(View.VISIBLE);
        }
        // INVISIBLE, unlike GONE, keeps the delete area's space in the row, so the rest of the row
        // is laid out as in the full list.
        holder.imgDelete.setVisibility(View.INVISIBLE);


        final String folderPath = folder.getAbsolutePath() + "/";
        final String pdfName = entry.getFav_name();
        final String pdfPath = folderPath + pdfName;
        File file = new File(pdfPath);
        long modtime = file.getAbsoluteFile().lastModified();

        holder.txtPdfPath.setText("" + folderPath);

        Format formatter = new SimpleDateFormat("dd-MM-yyyy , EEEE");
        java.util.Date modifiedDate = new java.util.Date(modtime);
        String date = "" + formatter.format(modifiedDate);

        holder.txtPdfDate.setText("" + date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read again from the model at tap time, shadowing the bind-time
                // pdfName.
                final String pdfName = entry.getFav_name();
                Intent intent = new Intent(context, PreviewPDFActivity.class);
                // Uri.parse followed by String.valueOf gives back the same text, so PATH is the
                // plain folder-plus-name path.
                intent.putExtra("PATH", String.valueOf(Uri.parse(folderPath + pdfName)));
                intent.putExtra("PDFNAME", pdfName);
                context.startActivity(intent);
            }
        });


        holder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes through the bind-time position captured by this listener.
                db.updateFav(pdfList.get(position).getId(), "0");
                db.close();
                // With CLEAR_TOP, if BookmarkActivity is already in the task, the activities above
                // it are finished. Under the default launch mode that instance is also recreated,
                // so the screen starts over after the change.
                context.startActivity(new Intent(context, BookmarkActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

    }

    /**
     * Looks up the same views as the full list's holder, once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdfName, txtPdfDate, txtPdfPath;
        LinearLayout imgDelete;
        ImageView img_fav, img_un_fav;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtPdfName = itemView.findViewById(R.id.txt_pdf_name);
            txtPdfDate = itemView.findViewById(R.id.txt_pdf_date);
            txtPdfPath = itemView.findViewById(R.id.txt_pdf_path);
            imgDelete = itemView.findViewById(R.id.img_delete);
            img_fav = itemView.findViewById(R.id.img_fav);
            img_un_fav = itemView.findViewById(R.id.img_un_fav);
        }
    }
}
