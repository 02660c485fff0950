/*
 * Shows a history of card purchases and recharges from a Payment list that mixes three row kinds:
 * a null entry is an empty spacer row, an entry with id -1 is the section title, and anything else
 * is a transaction row. Transaction rows map the type and recharge flag to a card-name string,
 * style the status, format the date by app language and print the amount in USD. The constructor
 * attaches a scroll listener only when the RecyclerView uses a LinearLayoutManager. addItems and
 * addItem grow the same list that was passed in.
 */
package app.lanberia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Payment;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.EmptyViewHolder;
import app.lanberia.view.holder.ImageUploadViewHolder;
import app.lanberia.view.holder.TitleViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CreditCardHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int typeHeader = 0;
    private final int typeItem = 1;
    private final int typeFooter = 2;

    onLoadMoreListener loadMoreListener;

    ArrayList<Payment> items = new ArrayList<>();
    Context context;
    RecyclerView recyclerView;

    /**
     * US symbols make the formatted amount use a period as the decimal separator before
     * localizeDigits converts its digits; with pattern 0.# and up to eight fraction digits, 12.50
     * prints as 12.5 and 100.0 as 100.
     */
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    DecimalFormat decimalFormat = new DecimalFormat("0.#", symbols);

    Boolean isLoading = false;
    int firstVisibleItem, lastVisibleItem;
    int loadMoreThreshold = 2;

    public CreditCardHistoryAdapter(ArrayList<Payment> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        decimalFormat.setMaximumFractionDigits(8);

        // GridLayoutManager extends LinearLayoutManager and also passes this check; any other
        // layout manager gets no scroll listener from this constructor.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new CreditCardHistoryScrollListener(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are placeholders and become the empty row; the checks run in this order, so
        // a null never reaches get_id().
        if (items.get(position) == null)
            return typeHeader;
        // an item with id "-1" marks the title row
        else if (items.get(position).get_id() != null && items.get(position).get_id().equals("-1"))
            return typeFooter;
        else {
            return typeItem;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only transaction rows and the title row are bound; the empty row takes no data.
        if (holder instanceof ImageUploadViewHolder) {
            ImageUploadViewHolder mHolder = (ImageUploadViewHolder) holder;
            Payment payment = items.get(position);

            HashMap<String, Integer> cardNames = new HashMap<>();
            cardNames.put("giftPhysical", R.string.gift_card_product_name_1);
            cardNames.put("travelCard", R.string.iranpay_prep_card);
            cardNames.put("giftVirtual", R.string.gift_card_web_product_name_1);
            cardNames.put("travelCardByName", R.string.iranpay_amex_card);
            cardNames.put("travelCardByNameEUR", R.string.iranpay_amex_card_eur);
            cardNames.put("reCharge_giftPhysical", R.string.recharge_gift_card_product_name_1);
            cardNames.put("reCharge_travelCard", R.string.recharge_iranpay_prep_card);
            cardNames.put("reCharge_giftVirtual", R.string.recharge_gift_card_web_product_name_1);
            cardNames.put("reCharge_travelCardByName", R.string.recharge_iranpay_amex_card);
            cardNames.put("reCharge_travelCardByNameEUR", R.string.recharge_iranpay_amex_card_eur);

            // A non-null recharge value prefixes the type, e.g. type travelCard with a recharge
            // becomes reCharge_travelCard and shows recharge_iranpay_prep_card, while plain
            // travelCard maps to iranpay_prep_card.
            String name = payment.getRecharge() != null ? "reCharge_" + payment.getType() : payment.getType();
            mHolder.amountText.setText(context.getResources().getString(cardNames.get(name)));

            setStatusStyle(payment.getStatus(), mHolder.statusText);
            // A Persian UI shows a Jalali date; any other language uses the pattern MMM dd yyyy
            // HH:mm in the device's default locale.
            if (App.language.equals("fa")) {
                mHolder.dateText.setText(FormatUtils.formatJalaliDate((payment.getCreatedAt())));
            } else
                mHolder.dateText.setText(new SimpleDateFormat("MMM dd yyyy HH:mm").format(payment.getCreatedAt()));

            // The amount is turned into text, converted to ASCII digits so parseDouble can read
            // it, reformatted by decimalFormat, then localized again with the USD label appended.
            mHolder.typeText.setText(FormatUtils.localizeDigits(decimalFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits(payment.getAmount() + ""))) + " " + context.getResources().getString(R.string.currency_usd)));

            mHolder.root.setOnClickListener(new CreditCardHistoryEmptyClickListener(this));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleText.setText(context.getResources().getString(R.string.gift_card_recharge_history));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeHeader) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == typeFooter) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_transaction_credit_card, parent, false);

            return new ImageUploadViewHolder(view);
        }
    }

    public void finishLoading() {
        isLoading = false;
    }

    /**
     * Matches by substring in the order PENDING, FAILED, SUCCESS, so a status containing more than
     * one keyword takes the first match; an unmatched status is shown as its raw text in black.
     */
    private void setStatusStyle(String status, TextView textView) {
        if (status.contains("PENDING")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.blue_status));
            textView.setText(context.getResources().getString(R.string.pending));
        } else if (status.contains("FAILED")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red));
            textView.setText(context.getResources().getString(R.string.failed));
        } else if (status.contains("SUCCESS")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green));
            textView.setText(context.getResources().getString(R.string.success));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            textView.setText(status);
        }
    }

    /**
     * Appends to the shared list without notifying the RecyclerView, so the new rows appear only
     * after a later notify call.
     */
    public void addItems(ArrayList<Payment> items) {
        this.items.addAll(items);
    }

    public ArrayList<Payment> getItems() {
        return items;
    }

    /**
     * Always appends at the end but reports the insertion at the given position, so callers pass
     * the list's old size to keep the two in step.
     */
    public void addItem(Payment item, int position) {
        items.add(item);
        notifyItemInserted(position);
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }

    public interface OnHistoryItemClick {
        void onItemClick(int position, Payment cardProduct);
    }
}
