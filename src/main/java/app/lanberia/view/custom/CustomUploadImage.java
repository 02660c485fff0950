/*
 * Upload panel showing a title, a subtitle, an add button and a three-column grid of attachments
 * backed by ImageUploadAdapter. initView inflates sub_upload_image, binds the views and gives the
 * adapter a leading null entry. The attribute constructors then fill the title and subtitle. New
 * attachments either start an upload through the injected WebHelper or arrive already uploaded
 * with a URL. Both paths bump attachmentCount, which drives the empty-view toggle and the
 * generated names.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.ImageUploadAdapter;
import app.lanberia.model.Attachment;
import app.lanberia.networker.WebHelper;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class CustomUploadImage extends ConstraintLayout {

    private TextView titleText;
    private TextView subtitleText;

    private TextView emptyView;

    public LinearLayout addButton;

    private RecyclerView recyclerView;

    ImageUploadAdapter adapter;

    /**
     * Counts only attachments added through this view, not adapter rows. It starts at 0, so the
     * empty view shows until the first add.
     */
    private int attachmentCount = 0;

    OnItemClick listener;

    /**
     * Stays null until setWebHelper is called. addUploadingAttachment uses it directly, so it must
     * be injected first.
     */
    private WebHelper webHelper;

    public CustomUploadImage(Context context) {
        super(context);
        initView(context);
    }

    public interface OnItemClick {
        void onAddClick();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomUploadImage);

        // Styleable entries are read by position. A missing attribute yields null, which setText
        // shows as empty text.
        titleText.setText(attributes.getString(1));
        subtitleText.setText(attributes.getString(3));

        attributes.recycle();
    }

    /**
     * Keyed on attachmentCount rather than adapter size, so the null add-slot entry alone never
     * hides the empty view.
     */
    private void updateVisibility() {
        if (attachmentCount == 0) {
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void setupRecyclerView(final Context context) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        new ArrayList<>().add(null);

        adapter = new ImageUploadAdapter(context, new ArrayList<Attachment>(), new UploadItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // a null entry stands for the add slot
        adapter.addImage((Attachment) null);

        adapter.setOnImageClickListener(new ImageClickListener(this));

    }

    public void showAddButton() {
        addButton.setVisibility(VISIBLE);
    }

    public void setOnItemAddClick(OnItemClick listener) {
        this.listener = listener;
    }

    public void setWebHelper(WebHelper webHelper) {
        this.webHelper = webHelper;
    }

    private void initView(final Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.sub_upload_image, this, true);

        titleText = root.findViewById(R.id.titleText);
        addButton = root.findViewById(R.id.addButton);
        subtitleText = root.findViewById(R.id.subtitleText);
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView = root.findViewById(R.id.recyclerview);

        // Runs before any attachment exists, so the empty view starts visible and the grid starts
        // hidden.
        updateVisibility();

        addButton.setOnClickListener(new AddClickListener(this));

        setupRecyclerView(context);


    }

    public CustomUploadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before readAttributes, because readAttributes writes into the title
        // and subtitle views looked up there.
        initView(context);
        readAttributes(attrs);
    }

    public int getUploadCount() {
        // Delegates to the adapter, which was also given the null entry during setup, unlike
        // attachmentCount.
        return adapter.getItemCount();
    }

    public CustomUploadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readAttributes(attrs);
    }

    public void addUploadingAttachment(Bitmap bitmap, String type, String ID, String attachmentType, MultipartBody.Part attachment) {

        // Incremented before naming, so the first attachment is "attachment 1" and the second is
        // "attachment 2".
        attachmentCount++;

        Attachment uploading = new Attachment();
        uploading.setName("attachment " + attachmentCount);
        uploading.setStatus("uploading");
        uploading.setBitmap(bitmap);
        uploading.setType(type);
        uploading.setOrderId(ID);
        uploading.setAttachment(attachment);
        uploading.setAttachmentType(attachmentType);

        adapter.addImage(uploading);
        updateVisibility();

        // The upload carries the same name string as the adapter entry, rebuilt from the already
        // incremented counter.
        uploadAttachment(uploading.getAttachment(), uploading.getType(), uploading.getOrderId(), attachmentType, "attachment " + attachmentCount);

    }

    public void addUploadedAttachment(String url, String type, String ID, String attachmentType) {

        attachmentCount++;

        Attachment attachment = new Attachment();
        attachment.setName("attachment " + attachmentCount);
        // Already uploaded items get a success status and a URL instead of a bitmap and multipart
        // part, and no request is sent.
        attachment.setStatus("success :)");
        attachment.setUrl(url);
        attachment.setType(type);
        attachment.setOrderId(ID);
        attachment.setAttachmentType(attachmentType);

        adapter.addImage(attachment);
        updateVisibility();

    }

    void uploadAttachment(MultipartBody.Part attachment, String type, String ID, String attachmentType, String name) {

        webHelper.addAttachmentToOrder(attachment, type, ID, attachmentType, name, new UploadResultListener(this));

    }

    public boolean hasAttachments() {
        // Looks only at position 0 and requires it to be non-null.
        return adapter.getItemCount() > 0 && adapter.getImages().get(0) != null;
    }







}
