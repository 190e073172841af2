/*
 * Lists saved PDF entries in a RecyclerView, one row per PDFModel, each showing the name, the
 * app's "AllPDF" external files folder and that file's last-modified date. A row tap opens
 * PreviewPDFActivity with the file path and name. The two star icons toggle the entry's fav value
 * through dbHelper and the model together, and the delete target opens a confirm dialog in
 * deletePdf. pdfList is the caller's own list reference, so a removal made here changes it for the
 * caller as well.
 */
package com.fenvadex.pdftools.sp.adapter;

import android.app.Dialog;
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
import com.fenvadex.pdftools.sp.activity.PreviewPDFActivity;
import com.fenvadex.pdftools.sp.dbHelper;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AllPDFAdapter extends RecyclerView.Adapter<AllPDFAdapter.ItemViewHolder> {
    ArrayList<PDFModel> pdfList = new ArrayList<>();
    Context context;

    public AllPDFAdapter(ArrayList<PDFModel> pdfList, Context context) {
        this.pdfList = pdfList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    @Override
    public AllPDFAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pdf_list, parent, false);
        return new AllPDFAdapter.ItemViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(final AllPDFAdapter.ItemViewHolder holder, final int position) {
        final PDFModel entry = pdfList.get(position);
        holder.txtPdfName.setText("" + entry.getFav_name());

        // Every row uses this same folder, so only the name in the model differs between rows'
        // paths.
        File folder = new File(String.valueOf(context.getExternalFilesDir("AllPDF"))); //folder name
        String value = pdfList.get(position).getFav();

        // "0" shows the outline icon and "1" the filled one. Visibility is set on every bind
        // because a recycled row still shows the previous entry's state.
        if (value.equals("0")) {
            holder.img_un_fav.setVisibility(View.VISIBLE);
            holder.img_fav.setVisibility(View.GONE);
        } else if (value.equals("1")) {
            holder.img_un_fav.setVisibility(View.GONE);
            holder.img_fav.setVisibility(View.VISIBLE);
        }

        // For a name "report.pdf" this gives "<AllPDF folder>/report.pdf". The trailing slash is
        // added here so the plain concatenation below forms the path.
        final String folderPath = folder.getAbsolutePath() + "/";
        final String pdfName = entry.getFav_name();
        final String pdfPath = folderPath + pdfName;
        File file = new File(pdfPath);
        // File.lastModified returns 0 when the file is missing or can't be read, so such a row
        // shows the start of the epoch instead of failing.
        long modtime = file.getAbsoluteFile().lastModified();

        holder.txtPdfPath.setText("" + folderPath);

        // The pattern prints day-month-year, then " , " and the full weekday name, in the default
        // locale and time zone.
        Format formatter = new SimpleDateFormat("dd-MM-yyyy , EEEE");
        java.util.Date modifiedDate = new java.util.Date(modtime);
        String date = "" + formatter.format(modifiedDate);

        holder.txtPdfDate.setText("" + date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewPDFActivity.class);
                // Parsing and converting back yields the same text, so PATH carries the plain file
                // path string.
                intent.putExtra("PATH", String.valueOf(Uri.parse(pdfPath)));
                intent.putExtra("PDFNAME", pdfName);
                context.startActivity(intent);
            }
        });


        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index captured by this listener. deletePdf's rebinding
                // of later rows keeps their captured indexes current.
                deletePdf(position);
            }
        });


        // Tapping the filled icon unmarks the entry: the icons are swapped right away and "0" is
        // written for this entry's id and to its model.
        holder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh helper is made and closed within each tap, so no handle is kept between
                // clicks.
                dbHelper db = new dbHelper(context);
                holder.img_un_fav.setVisibility(View.VISIBLE);
                holder.img_fav.setVisibility(View.GONE);
                holder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav));
                holder.img_un_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_fav));
                db.updateFav(pdfList.get(position).getId(), "0");
                entry.setFav("0");
                db.close();
            }
        });

        holder.img_un_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper db = new dbHelper(context);
                holder.img_fav.setVisibility(View.VISIBLE);
                holder.img_un_fav.setVisibility(View.GONE);
                holder.img_un_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_fav));
                holder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav));
                db.updateFav(pdfList.get(position).getId(), "1");
                entry.setFav("1");
                db.close();
            }
        });
    }

    /**
     * Holds the row's views, which are looked up once when the row is inflated so every later bind
     * reuses them. imgDelete is a LinearLayout that serves as the delete tap area.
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


    private void deletePdf(final int position) {

        // With cancelable set to false, back presses and outside taps don't close the dialog, so
        // only the two buttons below dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.delete_dialog);
        // A transparent window background lets the delete_dialog layout's own shape show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);

        LinearLayout ll_yes_delete = dialog.findViewById(R.id.ll_yes_delete);
        LinearLayout ll_no_delete = dialog.findViewById(R.id.ll_no_delete);

        ll_yes_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper db = new dbHelper(context);
                // The id is read from the model before the entry is removed from the list; both
                // steps use the same position.
                db.deleteHistory(pdfList.get(position).getId());
                db.close();
                pdfList.remove(position);
                notifyItemRemoved(position);
                // Rows after the removed one shift down one index, and rebinding from position
                // onward refreshes the index their listeners captured. For example, deleting index
                // 1 of 4 leaves 3 entries and rebinds the rows from index 1 on.
                notifyItemRangeChanged(position, pdfList.size());
                dialog.dismiss();
            }
        });

        ll_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
