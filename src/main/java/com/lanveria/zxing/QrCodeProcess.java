package com.lanveria.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import H2.LuaCallback;
import photo.PhotoPicker;

/** QR codes for Lua. */
public class QrCodeProcess {
    private static QrCodeProcess instance;

    public static QrCodeProcess getInstance() {
        if (instance == null) {
            instance = new QrCodeProcess();
        }
        return instance;
    }

    /**
     * Draws {"content"} as a QR code of {"size"} pixels (300 when absent) into qrcode.png under the
     * writable path and answers {"result":1,"path":...}, or result 0; a null id answers nothing.
     */
    public void generateQRCode(Integer luaFunId, String param) {
        try {
            JSONObject json = new JSONObject(param);
            int size = json.optInt("size", 300);
            BitMatrix matrix = new QRCodeWriter().encode(json.optString("content"), BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            File file = new File(Cocos2dxHelper.getWritablePath(), "qrcode.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (luaFunId != null) {
                LuaCallback.answer(luaFunId, "result", 1, "path", file.getAbsolutePath());
            }
        } catch (Exception e) {
            // The start's warm-up has no id and no content: it only loads the encoder.
            if (luaFunId != null) {
                e.printStackTrace();
                LuaCallback.answer(luaFunId, "result", 0, "error", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Takes a picture with the camera app and answers {"result":1,"content":...} with the QR code
     * in it, {"result":0,"error":...} when it holds none, or {"result":0,"cancel":true}.
     */
    public void scanQRcode(int luaFunId, String param) {
        PhotoPicker.start(luaFunId, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), picture -> {
            int width = picture.getWidth(), height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                LuaCallback.answer(luaFunId, "result", 1, "content", new QRCodeReader().decode(image).getText());
            } catch (ReaderException e) {
                LuaCallback.answer(luaFunId, "result", 0, "error", "no QR code in the picture");
            }
        });
    }
}
