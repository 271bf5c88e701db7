/*
 * Shows the user's support chat and sends new messages through one POST whose reply carries the
 * conversation. onCreate wires the buttons and makes a first request with no message; refresh
 * repeats that, and send passes the trimmed input text. Every reply builds a fresh ChatAdapter
 * over the reply's array and scrolls to its last row. The back button and the callback registered
 * with AppHelper both end in goBack.
 */
package com.jallezo.brandpost.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.binding.ActivityChatBinding;
import com.jallezo.brandpost.binding.RowChatBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Support chat of the logged-in user. One request both sends (when "message" is given) and returns
 * the whole conversation in "data": {message, is_admin, date} per row, admin rows on the left.
 * Opened with "isFirst" from start-up or login, back goes on to the dashboard.
 */
public class ChatActivity extends AppCompatActivity implements ApiCallback {
    public static final String CHAT_API = "CHAT_API";
    public ActivityChatBinding binding;
    /**
     * Read once in onCreate from the intent, false when the extra is absent; it decides only
     * whether goBack opens the dashboard.
     */
    public boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        binding.imgBack.setOnClickListener(v -> goBack(0));
        AppHelper.registerBackCallback(this, this::goBack);
        // Passing null leaves out the "message" key, so refresh only fetches the conversation.
        binding.imgRefresh.setOnClickListener(v -> request(null));
        binding.imgSend.setOnClickListener(this::onSendClick);
        request(null);
    }

    private void onSendClick(View view) {
        // The text is trimmed first, so input of only spaces counts as empty and is refused.
        String message = binding.searchView.getText().toString().trim();
        if (message.isEmpty()) {
            Toast.makeText(this, "Please enter your message.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The input is cleared as soon as the request starts, not when the reply arrives.
        binding.searchView.setText("");
        request(message);
    }

    public void request(String message) {
        // Shown here and hidden at the top of onResponse, whether or not the reply parses.
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppHelper.getUserId(this));
        if (message != null) {
            params.put("message", message);
        }
        // The request code 1 is not checked in onResponse.
        ApiClient.postRequest(this, this, CHAT_API, params, 1);
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        binding.progressBar.setVisibility(View.GONE);
        try {
            // A missing or unparsable "data" throws into the catch below: the toast shows and the
            // list keeps its previous adapter.
            JSONArray rows = new JSONArray(response.getString("data"));
            binding.rvChat.setAdapter(new ChatAdapter(rows));
            // Five rows scroll to position 4; an empty array gives max(-1, 0) = 0.
            binding.rvChat.scrollToPosition(Math.max(rows.length() - 1, 0));
        } catch (Exception e) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The status argument is not read; with isFirst the dashboard is started, and this screen
     * finishes in either case.
     */
    private void goBack(int status) {
        if (isFirst) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    /**
     * A new adapter is made for each reply rather than updating the old one.
     */
    public static class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
        public final JSONArray rows;

        public ChatAdapter(JSONArray rows) {
            this.rows = rows;
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final RowChatBinding binding;

            public Holder(RowChatBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(RowChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // is_admin equal to 1 picks the admin side; any other value or a missing key picks the
            // user side.
            JSONObject row = rows.optJSONObject(position);
            boolean admin = row.optInt("is_admin") == 1;
            // Every row holds both layouts, so a recycled holder must have both visibilities set
            // again on each bind.
            holder.binding.lnrAdmin.setVisibility(admin ? View.VISIBLE : View.GONE);
            holder.binding.lnrUser.setVisibility(admin ? View.GONE : View.VISIBLE);
            (admin ? holder.binding.tvLeftChat : holder.binding.tvRightChat).setText(row.optString("message"));
            (admin ? holder.binding.tvLeftDate : holder.binding.tvRightDate).setText(row.optString("date"));
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }
    }
}
