/*
 * Produces rows in which every column holds one value, without reading any child. The value comes
 * from the constructor or a parameter reader, is stored times 851857331 and is read back times
 * 870774651. Each row method fills its primaryBuffer row only when the miss flag is set. A static
 * helper loads a file's leading bytes into a caller's array.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ConstantFilter extends BaseLayer
{
    /**
     * Stored form of the output value. Setters multiply by 851857331 and row methods by 870774651,
     * so a new setter must use the first factor.
     */
    int level;
    static final int ONE = 4096;

    @Override
    void onLink(int param, Buffer packet) {
        switch(param) {
            case 0: {
                // Shifting left by 12 before dividing by 255 maps byte 255 to 4096 and 128 to
                // 2056. Dividing first would turn every byte below 255 into 0.
                this.level = (packet.readUnsignedByte(((short)12309)) << 12) / 255 * 851857331;
                break;
            }
        }
    }

    /**
     * Passes 0 and true to BaseLayer. The given value is stored through the setter factor and
     * replaces the assignment just above.
     */
    ConstantFilter(int value) {
        super(0, true);
        this.level = 1694183424;
        this.level = 851857331 * value;
    }

    @Override
    int[] getPixelRow(int row, byte check) {
        try {
            int[] output = this.primaryBuffer.fetchRow(row, -1811476578);
            if (this.primaryBuffer.miss) {
                // Only indices 0 up to the derived width are filled; any longer tail of the array
                // keeps its earlier content.
                java.util.Arrays.fill(output, 0, -1068605701 * Geometry.width, 870774651 * this.level);
            }

            return output;
        }
        catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahu.v(" + ')');
        }
    }

    @Override
    void onDetach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.level = (packet.readUnsignedByte(((short)29848)) << 12) / 255 * 851857331;
                break;
            }
        }
    }

    @Override
    int[] getAltRow(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -1920068961);
        if (this.primaryBuffer.miss) {
            java.util.Arrays.fill(output, 0, -1068605701 * Geometry.width, 870774651 * this.level);
        }

        return output;
    }

    @Override
    int[] getColumnData(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -1652115353);
        if (this.primaryBuffer.miss) {
            java.util.Arrays.fill(output, 0, -1068605701 * Geometry.width, 870774651 * this.level);
        }

        return output;
    }

    @Override
    void onAttach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.level = (packet.readUnsignedByte(((short)12658)) << 12) / 255 * 851857331;
                break;
            }
        }
    }

    @Override
    void onSetup(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.level = (packet.readUnsignedByte(((short)28262)) << 12) / 255 * 851857331;
                break;
            }
        }
    }

    /**
     * The default output value is 4096, equal to ONE.
     */
    public ConstantFilter() {
        this(4096);
    }

    @Override
    void onUpdate(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.level = (packet.readUnsignedByte(((short)24055)) << 12) / 255 * 851857331;
                break;
            }
        }
    }

    @Override
    void readNodeEntry(int param, Buffer packet, int check) {
        try {
            switch(param) {
                case 0: {
                    this.level = (packet.readUnsignedByte(((short)19026)) << 12) / 255 * 851857331;
                    break;
                }
            }
        }
        catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahu.z(" + ')');
        }
    }

    // Reads up to length bytes of the file into buffer; a short file is not an error.
    static void readFileBytes(File file, byte[] buffer, int length, int check) throws IOException {
        try {
            DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            try {
                // readFully either fills all length bytes or throws EOFException. On that
                // exception, bytes already read may sit in buffer and the rest keep their old
                // values. A length past buffer's size throws IndexOutOfBoundsException, which the
                // outer catch wraps.
                stream.readFully(buffer, 0, length);
            }
            catch(EOFException e) {
            }

            stream.close();
        }
        catch(RuntimeException e) {
            // An IOException from opening, reading or closing passes through as declared; only
            // RuntimeExceptions are wrapped.
            throw ExceptionWrapper.wrap(e, "ahu.h(" + ')');
        }
    }
}
