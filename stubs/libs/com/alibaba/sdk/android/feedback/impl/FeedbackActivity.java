/*
 * Stand-in for the Alibaba cloud feedback SDK's feedback screen
 * (com.aliyun.ams:alicloud-android-feedback), because that SDK is not served by Maven Central.
 * A plain page: the user's nickname, a text box and a send button. There is no feedback service
 * here, so a sent message is appended to files/feedback.txt in the app's files folder.
 * Needs <activity android:name="com.alibaba.sdk.android.feedback.impl.FeedbackActivity"/> in the
 * app's manifest.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class FeedbackActivity extends Activity {

  public static final String EXTRA_NICK = "feedback.nick";

  private EditText input;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("意见反馈");
    int pad = (int) (16 * getResources().getDisplayMetrics().density);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(pad, pad, pad, pad);

    TextView nick = new TextView(this);
    String name = getIntent().getStringExtra(EXTRA_NICK);
    nick.setText(name == null ? "" : name);
    root.addView(nick);

    input = new EditText(this);
    input.setHint("请输入您的意见");
    input.setMinLines(4);
    root.addView(input);

    Button send = new Button(this);
    send.setText("提交");
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        send();
      }
    });
    root.addView(send);
    setContentView(root);
  }

  private void send() {
    String text = input.getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
      return;
    }
    File file = new File(getFilesDir(), "feedback.txt");
    String nick = getIntent().getStringExtra(EXTRA_NICK);
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"))) {
      out.write(System.currentTimeMillis() + "\t" + (nick == null ? "" : nick) + "\t"
          + text.replace('\n', ' ') + "\n");
    } catch (IOException e) {
      Log.e("FeedbackActivity", "cannot write " + file, e);
      Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
    finish();
  }
}
