// Stand-in for the camera QR-code scanner: there is no camera here, so the code's text is typed in.
package com.talrebex.doppler.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Hands back what was "scanned" the way its opener reads it: "result_type" 1 with the text in
 * "result_string", or "result_type" 2 when there was nothing to decode.
 */
public class CaptureNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", text.isEmpty() ? 2 : 1);
                bundle.putString("result_string", text);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(code);
        root.addView(done);
        setContentView(root);
    }
}
