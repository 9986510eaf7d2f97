/*
 * The home screen: start a new picture from an image picked in the gallery, open the saved work,
 * or leave through the exit screen.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class Activity_Home extends AppCompatActivity {

    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_home_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
            }
        });

        findViewById(R.id.btn_home_mywork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Home.this, Activity_MyWork.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor reads the picked image from its intent's data.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, Activity_Editor.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit screen either ends the app or brings the user back here.
        startActivity(new Intent(this, Sparking_Back_Activity.class));
        finish();
    }
}
