package com.BrameRix.allvideodownloader.Activity;
// SKELETON (to be written for real)
import androidx.appcompat.app.AppCompatActivity;
public class WhatsAppActivity extends AppCompatActivity {
}
