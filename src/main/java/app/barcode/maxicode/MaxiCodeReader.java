/*
 * Finds a MaxiCode symbol by taking the bounding box of every dark pixel in the binarized image.
 * It samples that box as a grid of 30 columns by 33 rows and hands the grid to the ZXing MaxiCode
 * decoder. The box sets the sampling area without any finder pattern, so any other dark pixel in
 * the image widens it. Text, raw bytes and any error-correction level go into the returned Result.
 */
package app.barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
   public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
   public final Decoder decoder = new Decoder();

   @Override
   public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
           throws NotFoundException, ChecksumException, FormatException {

      BitMatrix bits = image.getBlackMatrix();
      // bounding box of all set bits
      int left = bits.getWidth();
      int top = bits.getHeight();
      int right = -1;
      int bottom = -1;

      for(int y = 0; y < bits.getHeight(); ++y) {
         // Each row comes back as 32-bit words in which bit i of word x is pixel 32x + i, so x
         // counts words, not pixels.
         int[] row = bits.getRow(y, null).getBitArray();

         for(int x = 0; x < bits.getRowSize(); ++x) {
            int theBits = row[x];
            if (theBits != 0) {
               if (y < top) {
                  top = y;
               }

               if (y > bottom) {
                  bottom = y;
               }

               int n;
               int bit;
               // The lowest set bit gives the leftmost pixel, and the scan is skipped when the
               // word starts right of the current left edge; e.g. word 2 holding 0b1000 gives 64 +
               // 3 = 67.
               if (x << 5 < left) {
                  bit = 0;

                  for(n = theBits; n << 31 - bit == 0; ++bit) {
                  }

                  if ((x << 5) + bit < left) {
                     left = (x << 5) + bit;
                  }
               }

               // The highest set bit gives the word's rightmost pixel, found by shifting right
               // until nothing but zero is left.
               if ((x << 5) + 31 > right) {
                  bit = 31;

                  for(n = theBits; n >>> bit == 0; --bit) {
                  }

                  if ((x << 5) + bit > right) {
                     right = (x << 5) + bit;
                  }
               }
            }
         }
      }

      int[] enclosingRectangle;
      // With no dark pixel, right and bottom stay at -1, so the box is empty and the image is
      // reported as not found.
      if (right < left || bottom < top) {
         enclosingRectangle = null;
      } else {
         enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
      }

      if (enclosingRectangle == null) {
         throw NotFoundException.getNotFoundInstance();
      }

      left = enclosingRectangle[0];
      top = enclosingRectangle[1];
      int width = enclosingRectangle[2];
      int height = enclosingRectangle[3];
      BitMatrix bitMatrix = new BitMatrix(30, 33);

      // sample the 30x33 module grid; odd rows are shifted by half a module
      for(right = 0; right < 33; ++right) {
         // The loop variables right and bottom are reused as row and column counters. The row
         // formula picks the centre of each module row and needs no clamp, since 32.5/33 of height
         // stays below height; e.g. height 66: row 0 reads top + 1, row 32 reads top + 65.
         int iy = top + ((right * height + height / 2) / 33);

         for(bottom = 0; bottom < 30; ++bottom) {
            // bottom is the column counter; e.g. width 60: column 0 reads left + 1 on even rows
            // and left + 2 on odd rows
            // (the last column of an odd row stays inside the box)
            int ix = left + Math.min((bottom * width + width / 2 + ((right & 1) * width / 2)) / 30, width - 1);
            if (bits.get(ix, iy)) {
               bitMatrix.set(bottom, right);
            }
         }
      }

      DecoderResult decoderResult = this.decoder.decode(bitMatrix);
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
      if (decoderResult.getECLevel() != null) {
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      }

      return result;
   }

   @Override
   public void reset() {
   }

   @Override
   public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
      // The other overload never reads its hints, so passing null changes nothing.
      return decode(image, null);
   }
}
