/*
 * Shows the text passed in the "content" intent extra in an editable field, for example when a
 * list item is opened from HisDaily. The copy and share buttons read the field at click time, so
 * any edits the user made are what gets copied or shared.
 */
package com.pelletro.blessingcopy.Page.Copy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class EditCont extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mEditcontTitlebar;
    private EditText mEditcontContent;
    private Button mEditcontCopy;
    private Button mEditcontShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_cont);
        init_data();
    }

    private void init_data() {
        mEditcontTitlebar = findViewById(R.id.editcont_titlebar);
        mEditcontContent = findViewById(R.id.editcont_content);
        mEditcontCopy = findViewById(R.id.editcont_copy);
        mEditcontShare = findViewById(R.id.editcont_share);
        mEditcontCopy.setOnClickListener(this);
        mEditcontShare.setOnClickListener(this);
        mEditcontTitlebar.setOnItemClickListener(this);

        // getStringExtra returns null when the caller passed no "content" extra.
        String edit = getIntent().getStringExtra("content");
        mEditcontContent.setText(edit);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.editcont_copy:
                // Text is read from the field at click time, not from the extra, so user edits are
                // included.
                BlessingCopyApplication.getInstance().CopyToClipboard(mEditcontContent.getText().toString());
                break;
            case R.id.editcont_share:
                // Sharing goes through the application with this activity as the context to start
                // from.
                BlessingCopyApplication.getInstance().Share_txt(this,mEditcontContent.getText().toString());
                break;
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
