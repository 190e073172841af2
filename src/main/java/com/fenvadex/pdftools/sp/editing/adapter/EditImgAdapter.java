/*
 * Lists image files as thumbnails with captions and, on an edit tap, hands the chosen image to
 * FaceFilter1Activity. imagePaths and folderNameList are read as parallel arrays, the same index
 * naming one item in both: the thumbnail comes from the path, the caption and the passed path from
 * the File. The hand-off goes through static fields on Comman, which are filled before the
 * activity starts, and then the host activity is finished.
 */
package com.fenvadex.pdftools.sp.editing.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.highlight_image.activity.Comman;
import com.fenvadex.pdftools.sp.highlight_image.activity.FaceFilter1Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class EditImgAdapter extends RecyclerView.Adapter<EditImgAdapter.ItemViewHolder> {


    int screenWidth;
    ArrayList<String> imagePaths = new ArrayList<>();
    Activity context;

    DisplayImageOptions image_loader_options;
    ImageLoader imageLoader;
    File[] folderNameList;
    String imgName;

    public EditImgAdapter(Activity context, ArrayList<String> imagePaths, File[] folderNameList) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.folderNameList = folderNameList;
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        image_loader_options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.init(config);
        // A third of the display width in pixels, for example 360 on a 1080-pixel-wide screen.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.all_img_layout,viewGroup,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Decodes the whole file at full size on every bind, with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
        holder.img_mywork_image.setImageBitmap(bitmap);
        // If no File exists at this position, the exception is dropped and the caption keeps
        // whatever text it had.
        try {
            imgName = folderNameList[position].getName();
            holder.txtImgNm.setText(imgName);
        } catch (Exception ex) {
        }

        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoded again at tap time, so the bitmap handed on is a new full-size decode of
                // this row's file.
                Comman.clicked = BitmapFactory.decodeFile(imagePaths.get(position));

                String imgName = holder.txtImgNm.getText().toString();
                // The path passed on comes from the File array, while the name is the caption
                // shown in this row.
                String imgPath = folderNameList[position].getAbsolutePath();
                Comman.strImgName = imgName;
                Comman.strImgPath = imgPath;
                Intent intent = new Intent(context, FaceFilter1Activity.class);
                context.startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the editor does
                // not return here.
                context.finish();
            }
        });
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_mywork_image,img_edit;
        TextView txtImgNm;
        public ItemViewHolder(View itemView) {
            super(itemView);
            img_edit = itemView.findViewById(R.id.img_edit);
            img_mywork_image = itemView.findViewById(R.id.img_mywork_image);
            txtImgNm = itemView.findViewById(R.id.txt_img_nm);
        }
    }
}
