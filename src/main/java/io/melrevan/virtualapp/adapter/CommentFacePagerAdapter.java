/*
 * Builds each page on demand in instantiateItem as a GridLayout of TextView cells and removes it
 * in destroyItem; no pages are cached. Taps go straight to the listener.
 */
package io.melrevan.virtualapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import io.melrevan.virtualapp.callback.ProgressListener;

/**
 * 评论表情面板: pages of faces, 20 a page in a 7-column grid, the last cell of each page the delete
 * key. A tap on a face hands its text to the listener (onMessage(face, 0): a text face has no
 * picture); the delete key calls onComplete(), which deletes the character before the cursor.
 */
public class CommentFacePagerAdapter extends PagerAdapter {
    private static final int FACES_PER_PAGE = 20;
    private static final int COLUMNS = 7;
    private static final String[] FACES = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘",
            "🙂", "🤗", "🤔", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪",
            "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓", "😔", "😕", "🙃", "🤑", "😲",
            "🙁", "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱",
            "😳", "😵", "😡", "😠", "😷", "🤒", "🤕", "🤢", "👍", "👎", "👏", "🙏", "💪", "❤"};

    private final Context context;
    private final ProgressListener listener;

    public CommentFacePagerAdapter(Context context, ProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 70 faces give (70 + 19) / 20 = 4 pages, the last one holding 10 faces.
        return (FACES.length + FACES_PER_PAGE - 1) / FACES_PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridLayout page = new GridLayout(context);
        page.setColumnCount(COLUMNS);
        int start = position * FACES_PER_PAGE;
        // min stops the last page at the end of FACES: on page 3 the loop runs from 60 to 69.
        for (int i = start; i < Math.min(start + FACES_PER_PAGE, FACES.length); i++) {
            // Copied to a final local so that each click handler keeps its own face.
            final String face = FACES[i];
            page.addView(cell(face, v -> listener.onMessage(face, 0)));
        }
        // Added after the faces, so it is the last cell; a full page has 21 cells, three rows of
        // 7.
        page.addView(cell("⌫", v -> listener.onComplete()));
        container.addView(page);
        return page;
    }

    private TextView cell(String text, View.OnClickListener onClick) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextSize(24);
        cell.setGravity(Gravity.CENTER);
        // Weight 1 in both specs lets the columns, and the rows when the grid has spare height,
        // share the space equally.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 lets the column weight, not the text, set each cell's width.
        lp.width = 0;
        cell.setLayoutParams(lp);
        cell.setOnClickListener(onClick);
        return cell;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Matches the addView in instantiateItem, so the container never holds a page that
        // ViewPager has dropped.
        container.removeView((View) object);
    }
}
