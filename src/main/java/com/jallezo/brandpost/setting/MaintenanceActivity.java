/*
 * Shows a maintenance notice and closes the app's activities when OK is pressed. The text comes
 * from the "maintenance_msg" preference, or a built-in default when that is empty, and is
 * converted from HTML to plain text. Two clickable spans are then placed by searching that text:
 * one opens a WhatsApp chat and the other sends a support email through AppHelper.
 */
package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.MaintenanceBinding;
import com.jallezo.brandpost.editor.AppHelper;
import androidx.core.text.HtmlCompat;

import java.net.URLEncoder;

public class MaintenanceActivity extends AppCompatActivity {
    public MaintenanceBinding binding;

    private void onOkClick(View view) {
        // finishAffinity finishes this activity and those beneath it in the task that share its
        // affinity.
        this.finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = MaintenanceBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        String storedMessage = AppHelper.getMainStringPref(this, "maintenance_msg");
        String html = storedMessage;
        if (storedMessage.equalsIgnoreCase("")) {
            html = "Please be aware that we will be performing routine server maintenance at this time so keep calm and wait for 2 to 3 hours and try again.<br/><br/>For instant help you can Whatsapp us on <br/>+91 9000000004 <br/><br/> Also you can send your query on <br/>help.desk@example.com";
        }

        // toString drops any HTML styling and links, so <br/> tags survive only as line breaks and
        // the only clickable parts are the spans set below.
        String text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        SpannableString spannable = new SpannableString(text);
        // Opens a WhatsApp chat, falling back to WhatsApp Business.
        ClickableSpan whatsappSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");

                try {
                    // The text parameter encodes an empty string, so the chat opens with no
                    // prefilled message.
                    String url = "https://api.whatsapp.com/send?phone=9000000004&text=" + URLEncoder.encode("", "UTF-8");
                    // Pinning the package makes the launch throw when WhatsApp is missing, which
                    // triggers the Business retry.
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(url));
                    MaintenanceActivity.this.startActivity(intent);
                } catch (Exception e) {
                    try {
                        String url = "https://api.whatsapp.com/send?phone=9000000004&text=" + URLEncoder.encode("", "UTF-8");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.setData(Uri.parse(url));
                        MaintenanceActivity.this.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        };
        ClickableSpan emailSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppHelper.sendSupportEmail(view.getContext());
            }
        };
        // Span runs from the first "+91" to two past the next "04"; a stored message lacking
        // either gets no span. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        int whatsappStart = text.indexOf("+91");
        // indexOf with a start of -1 searches from 0, which is why the start is checked again
        // below. In the default text, the only "04" after "+91" ends the phone number, so the span
        // covers exactly that number.
        int whatsappEnd = text.indexOf("04", whatsappStart);
        if (whatsappStart >= 0 && whatsappEnd >= 0) {
            spannable.setSpan(whatsappSpan, whatsappStart, whatsappEnd + 2, 33);
        }
        // Span covers "help." to the next "com" plus 3; a message lacking either gets no span.
        int emailStart = text.indexOf("help.");
        // In the default text, the first "com" after "help." ends the email address, so the span
        // covers the whole address.
        int emailEnd = text.indexOf("com", emailStart);
        if (emailStart >= 0 && emailEnd >= 0) {
            spannable.setSpan(emailSpan, emailStart, emailEnd + 3, 33);
        }
        // -16776961 is 0xFF0000FF, opaque blue.
        this.binding.txtDescription.setLinkTextColor(-16776961);
        this.binding.txtDescription.setText(spannable);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick
        // methods.
        this.binding.txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.btnOk.setOnClickListener(this::onOkClick);
    }
}
