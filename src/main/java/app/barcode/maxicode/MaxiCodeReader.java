package app.barcode.maxicode;

import c7.e_2;

import java.util.Map;

import v6.a_2;
import v6.b_2;
import v6.c_2;
import v6.f_2;
import v6.i_2;
import v6.k_2;
import v6.m_2;
import v6.n_2;
import v6.o;

/**
 * decodes by sampling the bounding box of the set bits as a fixed 30x33 grid; no locator pattern
 * is searched for
 */
public final class MaxiCodeReader implements k_2 {
   public static final o[] NO_POINTS = new o[0];
   public final g7.b_2 decoder = new g7.b_2(1);

   @Override
   public m_2 b(u0.o image, Map<c_2, ?> hints)
           throws b_2, f_2, i_2 {

      c7.b_2 bits = image.k();
      // bounding box of all set bits
      int left = bits.h;
      int top = bits.i;
      // right and bottom start at -1, so with no set bit they stay there
      int right = -1;
      int bottom = -1;

      for(int y = 0; y < bits.i; ++y) {
         int row = y * bits.j;

         for(int x = 0; x < bits.j; ++x) {
            int theBits = bits.k[row + x];
            if (theBits != 0) {
               if (y < top) {
                  top = y;
               }

               if (y > bottom) {
                  bottom = y;
               }

               int n;
               int bit;
               // a word is scanned for its lowest bit only when its first column, x*32, could
               // still lower left
               if (x << 5 < left) {
                  bit = 0;

                  // theBits is non-zero, so this stops at the lowest set bit; e.g. only bit 5 set
                  // in word 2 gives column 69
                  for(n = theBits; n << 31 - bit == 0; ++bit) {
                  }

                  if ((x << 5) + bit < left) {
                     left = (x << 5) + bit;
                  }
               }

               if ((x << 5) + 31 > right) {
                  bit = 31;

                  // counts down from 31 to the highest set bit; the unsigned shift keeps bit 31
                  // usable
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
      if (right < left || bottom < top) {
         enclosingRectangle = null;
      } else {
         enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
      }

      if (enclosingRectangle == null) {
         throw i_2.j;
      }

      left = enclosingRectangle[0];
      top = enclosingRectangle[1];
      int width = enclosingRectangle[2];
      int height = enclosingRectangle[3];
      c7.b_2 bitMatrix = new c7.b_2(30, 33);

      // sample the 30x33 module grid; odd rows are shifted by half a module
      for(right = 0; right < 33; ++right) {
         // right is reused as the row counter and samples the middle of each band, e.g. height 66:
         // row 0 reads top + 1, row 1 reads top + 3
         int iy = top + ((right * height + height / 2) / 33);

         for(bottom = 0; bottom < 30; ++bottom) {
            // bottom is the column counter; e.g. width 60: column 0 reads left + 1 on even rows
            // and left + 2 on odd rows
            int ix = left + ((bottom * width + width / 2 + ((right & 1) * width / 2)) / 30);
            if (bits.c(ix, iy)) {
               bitMatrix.i(bottom, right);
            }
         }
      }

      e_2 decoderResult = this.decoder.b(bitMatrix);
      m_2 result = new m_2(decoderResult.c, decoderResult.a, NO_POINTS, a_2.MAXICODE);
      // the error-correction level is attached only when the decoder reports one
      if (decoderResult.e != null) {
         result.b(n_2.ERROR_CORRECTION_LEVEL, decoderResult.e);
      }

      return result;
   }

   @Override
   public void c() {
   }

   @Override
   public m_2 a(u0.o image) throws b_2, f_2, i_2 {
      return b(image, null);
   }
}
