/*
 * Writes raw 16-bit PCM bytes to a .wav file by putting a 44-byte RIFF header before them; the
 * header describes 8000 Hz stereo, and the samples are copied unchanged. saveAsWav computes the
 * sizes and calls writeWavHeader on the unbuffered file stream. Only then does it wrap that stream
 * in a buffer for the samples, so the header lands first. The constructor fills the shared static
 * bufferSize from AudioRecord using the static recording settings.
 */
package com.bralera.yyn.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.bralera.yyn.helper.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavRecorder {
    private static int sampleRate = 8000;
    private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Static, so each new WavRecorder overwrites the same value.
     */
    private static int bufferSize;

    /**
     * Save PCM data as WAV
     * @param targetPath (.wav)
     */
    public void saveAsWav(byte[] pcmData, String targetPath) {
        FileOutputStream targetStream = null;
        BufferedOutputStream targetBufferStream = null;
        try {
            File targetFile = FileUtils.createFileIfAbsent(targetPath);
            targetStream = new FileOutputStream(targetFile);

            // A null pcmData throws here, after the target stream is already open. The exception
            // is caught and printed.
            int pcmTotalSize = pcmData.length;
            // The RIFF size counts everything after its own first 8 bytes: 36 more header bytes
            // plus the data. For example, 16000 PCM bytes give 16036.
            int totalDataLen = pcmTotalSize + 36;
            // The format values are fixed here rather than read from the static fields: 8000 Hz, 2
            // channels, and a byte rate of 16 × 8000 × 2 / 8 = 32000 bytes per second.
            writeWavHeader(targetStream, pcmTotalSize, totalDataLen, 8000, 2, 16 * 8000 * 2 / 8);

            targetBufferStream = new BufferedOutputStream(targetStream);
            targetBufferStream.write(pcmData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (targetBufferStream != null) {
                try {
                    targetBufferStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (targetStream != null) {
                try {
                    targetStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The sampleRate parameter shadows the static field, so the header uses the value passed in.
     * Each multi-byte field is stored least significant byte first; 8000 (0x1F40) becomes 0x40,
     * 0x1F, 0, 0.
     */
    public void writeWavHeader(
            FileOutputStream out, long pcmTotalSize, long totalDataLen, long sampleRate, int channels,
            long byteRate) throws IOException {

        byte[] header = new byte[44];

        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        header[4] = (byte) (totalDataLen & 0xff); //数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

       // FMT Chunk
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        // The fmt body that follows is 16 bytes, covering bytes 20 through 35.
        header[16] = 16; // 数据大小
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        header[20] = 1; // 编码方式 1为PCM编码格式
        header[21] = 0;

        header[22] = (byte) channels; //通道数
        header[23] = 0;

        header[24] = (byte) (sampleRate & 0xff); //采样率
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);

        header[28] = (byte) (byteRate & 0xff); //音频数据传送速率
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);

        // Block align is fixed at 4 bytes (2 channels × 16 bits / 8), whatever the channels
        // argument says.
        header[32] = (byte) (2 * 16 / 8); // 一个采样点的字节数
        header[33] = 0;

        // Bits per sample is also fixed and does not follow any parameter.
        header[34] = 16; // 每个采样点的位数
        header[35] = 0;

        header[36] = 'd'; // data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        // The data chunk size is the PCM byte count, and only its low 32 bits are stored.
        header[40] = (byte) (pcmTotalSize & 0xff); //PCM数据大小
        header[41] = (byte) ((pcmTotalSize >> 8) & 0xff);
        header[42] = (byte) ((pcmTotalSize >> 16) & 0xff);
        header[43] = (byte) ((pcmTotalSize >> 24) & 0xff);

        out.write(header, 0, 44);
    }

    public WavRecorder() {
        // getMinBufferSize can return a negative error code if the device rejects these settings.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }
}
