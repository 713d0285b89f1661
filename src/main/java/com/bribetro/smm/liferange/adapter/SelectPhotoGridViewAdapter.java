/*
 * Grid adapter that picks and shows images by path, with its layout and behaviour set by the type
 * code passed at construction. For types 2, 3, 4 and 6, getCount adds a trailing add cell. getView
 * loads each path with Glide, draws an add icon on the extra cell and decides whether the delete
 * badge shows. setWith makes every image square based on the given width. Tapping a delete badge
 * passes its position to the CountListener set through setOnClickDelete.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.listener.CountListener;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.List;

/**
 * 选择图片
 * FileName:SelectPhotoGridViewAdapter
 */
public class SelectPhotoGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> imagePath;//选择图片集合
    private int width;//宽度
    private int type;//类型
    /**
     * When true, types 3 and 6 hide every delete badge; other types ignore this flag.
     */
    private boolean isDeleteImage;
    private CountListener click;//删除
    /**
     * Loaded once in the constructor and applied to the delete badge only in type 6.
     */
    private final Drawable drawable;

    public boolean isDeleteImage() {
        return isDeleteImage;
    }

    public void setDeleteImage(boolean deleteImage) {
        isDeleteImage = deleteImage;
    }

    public SelectPhotoGridViewAdapter(Context context, List<String> imagePath, int width, int type) {
        super();
        this.context = context;
        this.imagePath = imagePath;
        this.width = width;
        this.type = type;
        inflater = LayoutInflater.from(context);
        drawable = context.getResources().getDrawable(R.drawable.delete_xiangce);
    }

    @Override
    public int getCount() {
        // Starts at 1, so a null list still yields one cell.
        int count = 1;
        // For example, three paths give 4 cells in types 2, 3, 4 and 6, where the last cell is the
        // add cell, and 3 cells in any other type.
        if (type == 2 || type == 3 || type == 6) {
            if (imagePath != null) {
                count = imagePath.size() + 1;
            }
        } else if (type == 1) {

            if (imagePath != null) {
                count = imagePath.size();
            }
        } else if (type == 4) {
            if (imagePath != null) {
                count = imagePath.size() + 1;
            }
        } else if (type == 5) {
            if (imagePath != null) {
                count = imagePath.size();
            }
        } else {
            if (imagePath != null) {
                count = imagePath.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below imagePath.size() map to a path.
        return imagePath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated every time and convertView is discarded, so each cell starts from
        // the layout's defaults.
        convertView = inflater.inflate(R.layout.item_image_select_adapter, parent, false);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        ImageView delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        setWith(image, width);

        // Type 2 leaves the delete badge as the layout sets it: cells below the list size load
        // their path and the extra cell shows shop_add.
        if (type == 2) {
            if (position < imagePath.size()) {
                String s = imagePath.get(position);
                Glide.with(context).load(s).into(image);
            } else {
                image.setImageResource(R.mipmap.shop_add);
            }
        } else if (type == 1) {
            // Type 1 has no add cell, so every position is a path and every delete badge is shown.
            delete.setVisibility(View.VISIBLE);
            String s = imagePath.get(position);
            Glide.with(context).load(s).into(image);
        } else if (type == 3) {
            LogUtils.log("删除位置 position =" + position + "-----" + imagePath.size());
            if (!isDeleteImage){
                // The add cell, at position equal to size, never shows a badge; with 3 paths,
                // positions 0 to 2 show it and position 3 does not.
                if (position == imagePath.size()) {
                    delete.setVisibility(View.INVISIBLE);
                } else if (imagePath.size() == 0) {
                    delete.setVisibility(View.INVISIBLE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }else{
                delete.setVisibility(View.INVISIBLE);
            }
            if (position < imagePath.size()) {
                String s = imagePath.get(position);
                Glide.with(context).load(s).into(image);
            } else {
                image.setImageResource(R.mipmap.shop_add);
            }
        } else if (type == 4) {
            if (position == imagePath.size()) {
                delete.setVisibility(View.INVISIBLE);
            } else if (imagePath.size() == 0) {
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            if (position < imagePath.size()) {
                String s = imagePath.get(position);
                Glide.with(context).load(s).into(image);
            } else {
                image.setImageResource(R.mipmap.shop_add);
            }
        } else if (type == 5) {
            // Type 5 is display-only: every cell loads a path and the delete badge stays hidden.
            String s = imagePath.get(position);
            Glide.with(context).load(s).into(image);
            delete.setVisibility(View.INVISIBLE);
        } else if (type==6){
            if (!isDeleteImage){
                // Type 6 swaps in the drawable loaded in the constructor and shows add_xiangce on
                // its add cell instead of shop_add.
                delete.setImageDrawable(drawable);
                if (position == imagePath.size()) {
                    delete.setVisibility(View.INVISIBLE);
                } else if (imagePath.size() == 0) {
                    delete.setVisibility(View.INVISIBLE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }else{
                delete.setVisibility(View.INVISIBLE);
            }
            if (position < imagePath.size()) {
                String s = imagePath.get(position);
                Glide.with(context).load(s).into(image);
            } else {
                image.setImageResource(R.mipmap.add_xiangce);
            }
        }


        // Attached in every type, hidden badges included; position is the cell index, which equals
        // the path index for image cells.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onCountChanged(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Makes the image square; for example, width 1080 gives 1080/4 - 30 = 240 for types 2 and 4,
     * and 1080/3 - 20 = 340 for types 1, 3, 5 and 6. Other types keep the layout's size.
     */
    private void setWith(ImageView image, int width) {

        if (type == 2) {
            ViewGroup.LayoutParams params3 = image.getLayoutParams();
            params3.width = width / 4 - 30;
            params3.height = width / 4 - 30;
            image.setLayoutParams(params3);
        } else if (type == 1) {
            ViewGroup.LayoutParams params6 = image.getLayoutParams();
            params6.width = width / 3 - 20;
            params6.height = width / 3 - 20;
            image.setLayoutParams(params6);
        } else if (type == 3 || type == 6) {
            ViewGroup.LayoutParams params6 = image.getLayoutParams();
            params6.width = width / 3 - 20;
            params6.height = width / 3 - 20;
            image.setLayoutParams(params6);
        } else if (type == 4) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = width / 4 - 30;
            params.height = width / 4 - 30;
            image.setLayoutParams(params);
        } else if (type == 5) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = width / 3 - 20;
            params.height = width / 3 - 20;
            image.setLayoutParams(params);
        }
    }

    public void setOnClickDelete(CountListener delete) {
        this.click = delete;
    }
}
