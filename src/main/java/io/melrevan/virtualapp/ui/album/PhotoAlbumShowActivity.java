/*
 * Shows the device's pictures in a three-column grid and edits the shared PhotoSelection list as
 * the user taps them. initData checks the read permission and calls loadPhotos, which queries
 * MediaStore on the AlbumTaskRunner pool and fills the grid back on the UI thread. Taps go through
 * onPhotoClick, which either toggles a numbered pick, returns at once in single-pick mode, or
 * starts the camera. The selection snapshot taken in initViews lets back undo every change made
 * here. capturePath carries the camera output file from takePhoto to onActivityResult, and it is
 * kept across recreation.
 */
package io.melrevan.virtualapp.ui.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.ui.toast.ToastUtils;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

/**
 * The album picker. It lists the device's pictures, newest first, and keeps the picked ones in
 * PhotoSelection.selectedPaths (at most AlbumFileUtils.maxSelectCount). "完成" returns RESULT_OK;
 * back returns the selection as it was on opening. Extras: isSupportGif, isSupportlongbmp (false
 * leaves out gifs, or pictures more than three times as tall as wide). Where one picture is picked
 * (the avatar), a tap returns at once and the first cell takes a photo instead, returned as result
 * 9999 with "capturePath".
 */
public class PhotoAlbumShowActivity extends AbsActivity {
    public static final int RESULT_CAPTURE = 9999;
    private static final int REQ_CAPTURE = 1;
    private static final int REQ_PERMISSION = 2;
    private static final String CAMERA = "camera";

    private TitleBarTransparentView titleBar;
    private TextView tvEmpty;
    /**
     * Grid contents in display order, newest first; in single-pick mode the CAMERA marker is at
     * index 0 in place of a path.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Copy of PhotoSelection.selectedPaths taken on opening, which onBackPressed writes back so a
     * cancelled visit leaves the caller's list as it was.
     */
    private final List<String> selectedOnOpen = new ArrayList<>();
    private PhotoAdapter adapter;
    private boolean supportGif;
    private boolean supportLongBmp;
    /**
     * Absolute path of the file the camera app was asked to write; null until takePhoto runs.
     */
    private String capturePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album_show;
    }

    @Override
    protected void initViews() {
        supportGif = getIntent().getBooleanExtra("isSupportGif", true);
        supportLongBmp = getIntent().getBooleanExtra("isSupportlongbmp", true);
        // Must run before any tap, because taps change the shared list that this copy restores.
        selectedOnOpen.addAll(PhotoSelection.selectedPaths);

        titleBar = findViewById(R.id.album_title);
        tvEmpty = findViewById(R.id.tv_album_empty);
        titleBar.setCenterTitle("选择图片");
        titleBar.setReturnListener(v -> onBackPressed());
        // The done button exists only in multi-pick mode; in single-pick mode a tap on a picture
        // already returns the result.
        if (AlbumFileUtils.maxSelectCount > 1) {
            titleBar.setRightTitle(doneText(), v -> {
                setResult(RESULT_OK);
                finish();
            });
        }
        RecyclerView rv = findViewById(R.id.rv_album_photos);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // From API 33, reading pictures needs READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE;
        // the string literal is used for that permission name.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQ_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION) {
            // Without the permission the query still lists the pictures this app saved.
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // The MediaStore query and the file-existence checks run on a pool thread, and only the
        // list swap and adapter refresh are posted back to the UI thread.
        AlbumTaskRunner.getInstance().execute(() -> {
            List<String> found = queryPhotos();
            runOnUiThread(() -> {
                // The user may have left while the query ran, so the views are no longer updated
                // then.
                if (isFinishing()) {
                    return;
                }
                photos.clear();
                if (AlbumFileUtils.maxSelectCount == 1) {
                    photos.add(CAMERA);
                }
                photos.addAll(found);
                // The empty text depends only on the query result, so in single-pick mode it still
                // shows next to the camera cell when no pictures were found.
                tvEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private List<String> queryPhotos() {
        List<String> list = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once and yields an empty list.
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                String mime = c.getString(1);
                int width = c.getInt(2);
                int height = c.getInt(3);
                if (!supportGif && "image/gif".equals(mime)) {
                    continue;
                }
                // Pictures with no recorded width (0) are kept. Example: width 1080 and height
                // 3300 is skipped because 3300 > 3240, while height 3200 is kept.
                if (!supportLongBmp && width > 0 && height > width * 3) {
                    continue;
                }
                // Rows whose file is no longer on disk are dropped, so every listed path can be
                // loaded.
                if (FileUtils.isFileExists(path)) {
                    list.add(path);
                }
            }
        } catch (Exception e) {
            // On any query error, the paths gathered so far are still returned.
            e.printStackTrace();
        }
        return list;
    }

    private String doneText() {
        // For example, two picks with a maximum of 9 give "完成(2/9)".
        return "完成(" + PhotoSelection.selectedPaths.size() + "/" + AlbumFileUtils.maxSelectCount + ")";
    }

    private void onPhotoClick(String path) {
        if (CAMERA.equals(path)) {
            takePhoto();
            return;
        }
        if (AlbumFileUtils.maxSelectCount == 1) {
            PhotoSelection.selectedPaths.clear();
            PhotoSelection.selectedPaths.add(path);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // In multi-pick mode a tap on a picked picture unpicks it. A tap on an unpicked picture
        // while the list is full shows a toast and changes nothing.
        if (PhotoSelection.selectedPaths.contains(path)) {
            PhotoSelection.selectedPaths.remove(path);
        } else if (PhotoSelection.selectedPaths.size() >= AlbumFileUtils.maxSelectCount) {
            ToastUtils.show("最多选择" + AlbumFileUtils.maxSelectCount + "张图片");
            return;
        } else {
            PhotoSelection.selectedPaths.add(path);
        }
        // Resets the button so its count follows the new selection size.
        titleBar.setRightTitle(doneText(), v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Every cell is rebound because removing one pick shifts the numbers shown on the later
        // picks.
        adapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        File dir = new File(AlbumFileUtils.imageDir);
        // If the image directory cannot be created, the tap does nothing.
        if (!FileUtils.createOrExistsDir(dir)) {
            return;
        }
        // A name based on the current millisecond keeps each capture in its own file.
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        capturePath = out.getAbsolutePath();
        // The camera app gets a content Uri from FileProvider under the package name plus
        // ".fileProvider", together with write permission on it, rather than a raw file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQ_CAPTURE);
        } catch (Exception e) {
            ToastUtils.show("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that left no file, keeps the album open. Only a written file
        // ends the screen with RESULT_CAPTURE.
        if (requestCode == REQ_CAPTURE && resultCode == RESULT_OK && FileUtils.isFileExists(capturePath)) {
            Intent result = new Intent();
            result.putExtra("capturePath", capturePath);
            setResult(RESULT_CAPTURE, result);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be destroyed while the camera app is in front, so the pending output
        // path is saved here and read back in onRestoreInstanceState.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    public void onBackPressed() {
        // Discards every change made on this screen by restoring the snapshot before cancelling.
        PhotoSelection.selectedPaths.clear();
        PhotoSelection.selectedPaths.addAll(selectedOnOpen);
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_album, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String path = photos.get(position);
            if (CAMERA.equals(path)) {
                // Clears any picture a recycled holder still shows, since the camera cell has no
                // image and uses the label "拍照".
                holder.ivPhoto.setImageDrawable(null);
                holder.tvCheck.setVisibility(View.VISIBLE);
                holder.tvCheck.setText("拍照");
            } else {
                ImageLoader2.loadImage(new File(path), holder.ivPhoto);
                // The badge shows the pick's 1-based place in the selection order, for example "2"
                // for the second pick, and is blank when the picture is not picked.
                int index = PhotoSelection.selectedPaths.indexOf(path);
                holder.tvCheck.setVisibility(AlbumFileUtils.maxSelectCount > 1 ? View.VISIBLE : View.GONE);
                holder.tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
            }
            // The listener is set again on every bind so that it captures this position's path and
            // not the one a recycled holder had before.
            holder.itemView.setOnClickListener(v -> onPhotoClick(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;
            final TextView tvCheck;

            Holder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.iv_album_photo);
                tvCheck = itemView.findViewById(R.id.tv_album_check);
            }
        }
    }
}
