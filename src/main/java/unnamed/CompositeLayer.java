/*
 * Blends two inputs pixel by pixel in 12-bit fixed point, where 4096 stands for one, using one of
 * twelve operations picked by the encoded mode field. Three single-channel methods fill a row
 * taken from primaryBuffer, and three RGB methods fill red, green and blue rows taken from
 * altBuffer. Each one fetches inputs 0 and 1, combines them index by index across the row length
 * derived from Geometry.width, and writes only when the buffer flags the row for a rebuild. The
 * read hooks set mode from the value for id 0 and packed from the value for id 1, so a row built
 * before any hook runs uses the constructor's initial mode. A static helper pops an id from a
 * script state and hands it to Dispatcher.
 */
package unnamed;

public class CompositeLayer extends BaseLayer {

    /**
     * Matches case 9 in every blend switch, which keeps the smaller of the two inputs at each
     * index.
     */
    static final int OP_MIN = 9;

    /**
     * Holds 6, the case that multiplies or screens depending on whether input 1 is below 2048.
     * OP_ALPHA_BLEND holds the same value.
     */
    static final int OP_MULTIPLY_SHIFTED = 6;

    /**
     * Returns single-channel row y. It recomputes the row only when primaryBuffer.miss is set
     * after getRow, so a row already held comes back untouched. On a rebuild dummy must be 4; any
     * other value fails before either child is read, and the per-pixel checks repeat the rule.
     * Every RuntimeException is wrapped by ExceptionWrapper with a label and rethrown.
     */
    @Override
    int[] getPixelRow(int y, byte dummy) {
        try {
            int[] out = this.primaryBuffer.getRow(y, -1850141279);
            // getRow sets the miss flag that decides whether out has to be filled; when it is
            // clear, neither child is fetched.
            if (this.primaryBuffer.miss) {
                // This is checked only on a rebuild, so a held row is returned whatever dummy is.
                if (dummy != 4) {
                    throw new IllegalStateException();
                }
                // Input 0 is the left operand and input 1 the right. Order matters for subtract,
                // divide and cases 6 to 8, where swapping the children changes the result.
                int[] first = this.getChildRow(0, y, (short) -28177);
                int[] second = this.getChildRow(1, y, (short) -4002);
                // Decodes mode with the multiplier -1302126235. A result outside 1 to 12 matches
                // no case, and out is returned without being written.
                switch(-1302126235 * this.mode) {
                    case 1: {
                        // Sums without clamping, so 3000 plus 3000 gives 6000, above the 4096 that
                        // stands for one.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            out[i] = first[i] + second[i];
                        }
                        break;
                    }
                    case 2: {
                        // Subtracts input 1 from input 0, and the result can go negative: 1000
                        // minus 3000 gives -2000.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            out[i] = first[i] - second[i];
                        }
                        break;
                    }
                    case 3: {
                        // Fixed-point multiply. The product is shifted right by 12 to return to
                        // the 4096 scale, so 2048 times 2048 is 4194304, which becomes 1024: one
                        // half times one half gives one quarter.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            out[i] = first[i] * second[i] >> 12;
                        }
                        break;
                    }
                    case 4: {
                        // Fixed-point divide. Input 0 is scaled up by 12 bits before the division,
                        // so 1024 over 2048 gives 4194304 / 2048 = 2048. A zero divisor yields
                        // 4096 instead of throwing ArithmeticException.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            int value = second[i];
                            out[i] = value != 0 ? (first[i] << 12) / value : 4096;
                        }
                        break;
                    }
                    case 5: {
                        // Screen inverts both inputs, multiplies them and inverts the result. For
                        // 2048 and 2048 this gives 4096 - (2048 * 2048 >> 12) = 3072, brighter
                        // than either input.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                while (true) {
                                    ;
                                }
                            }
                            out[i] = 4096 - ((4096 - first[i]) * (4096 - second[i]) >> 12);
                        }
                        break;
                    }
                    case 6: {
                        // Input 1 picks the branch. Below 2048 the product is shifted by only 11,
                        // which doubles it, so 2048 and 1024 give 1024. At 2048 or above the
                        // screened form with shift 11 is used, so 2048 and 3072 give 4096 - (2048
                        // * 1024 >> 11) = 3072.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                while (true) {
                                    ;
                                }
                            }
                            int value = second[i];
                            out[i] = value < 2048 ? first[i] * value >> 11 : 4096 - ((4096 - first[i]) * (4096 - value) >> 11);
                        }
                        break;
                    }
                    case 7: {
                        // Divides input 1 by the inverse of input 0, so 2048 and 1024 give (1024
                        // << 12) / 2048 = 2048. When input 0 is exactly 4096 the divisor would be
                        // zero, so that case returns 4096 directly.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                while (true) {
                                    ;
                                }
                            }
                            int value = first[i];
                            out[i] = 4096 == value ? 4096 : (second[i] << 12) / (4096 - value);
                        }
                        break;
                    }
                    case 8: {
                        // Subtraction binds before the shift, so this reads as 4096 - ((4096 -
                        // second) << 12) / first. For 2048 and 3072 it gives 4096 - 4194304 / 2048
                        // = 2048. A zero input 0 returns 0 instead of dividing.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                while (true) {
                                    ;
                                }
                            }
                            int value = first[i];
                            out[i] = value != 0 ? 4096 - (4096 - second[i] << 12) / value : 0;
                        }
                        break;
                    }
                    case 9: {
                        // Keeps the smaller input. On a tie input 1 is taken, which holds the same
                        // value.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            out[i] = first[i] < second[i] ? first[i] : second[i];
                        }
                        break;
                    }
                    case 10: {
                        // Keeps the larger input, so 1000 and 3000 give 3000.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            out[i] = first[i] > second[i] ? first[i] : second[i];
                        }
                        break;
                    }
                    case 11: {
                        // Absolute difference: 1000 and 3000 give 2000 whichever input holds
                        // which.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy != 4) {
                                throw new IllegalStateException();
                            }
                            out[i] = first[i] > second[i] ? first[i] - second[i] : second[i] - first[i];
                        }
                        break;
                    }
                    case 12: {
                        // Adds the inputs and subtracts their product shifted by 11, which is
                        // twice the fixed-point product. 2048 and 2048 give 4096 - 2048 = 2048,
                        // and 4096 with 4096 gives 0. No break follows, but this is the last case.
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            out[i] = first[i] + second[i] - (second[i] * first[i] >> 11);
                        }
                    }
                }
            }
            // Returns the array from getRow, which is filled here only when miss was set.
            return out;
        } catch (RuntimeException e) {
            // Any runtime failure, including a failed dummy check or an index past a child row, is
            // passed to ExceptionWrapper.wrap with a label, and the result is thrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahe.v(").append(')').toString());
        }
    }

    /**
     * Builds the same single-channel blend as getPixelRow, but takes no check value and does not
     * wrap exceptions. No division by zero can occur: cases 4 and 8 test the divisor for zero, and
     * case 7 tests input 0 against 4096.
     */
    @Override
    int[] getAltRow(int y) {
        int[] out = this.primaryBuffer.getRow(y, -1840756164);
        // The rebuild runs only when getRow leaves miss set; otherwise both children stay unread.
        if (this.primaryBuffer.miss) {
            int[] first = this.getChildRow(0, y, (short) -24636);
            int[] second = this.getChildRow(1, y, (short) -6804);
            // The formulas in cases 1 to 12 are the same in all six blend methods, so a change to
            // one operation has to be repeated in each of them.
            switch(-1302126235 * this.mode) {
                case 1: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = first[i] + second[i];
                    }
                    break;
                }
                case 2: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = first[i] - second[i];
                    }
                    break;
                }
                case 3: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        // For inputs from 0 to 4096 the product is at most 16777216, well inside
                        // int range. Only inputs both above 46340 would overflow before the shift.
                        out[i] = first[i] * second[i] >> 12;
                    }
                    break;
                }
                case 4: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = second[i];
                        // Shifting input 0 left by 12 overflows int once it exceeds 524287, so the
                        // quotient is correct only below that.
                        out[i] = value != 0 ? (first[i] << 12) / value : 4096;
                    }
                    break;
                }
                case 5: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        // A zero on either side returns the other input unchanged: 4096 - (4096 *
                        // (4096 - b) >> 12) = b.
                        out[i] = 4096 - ((4096 - first[i]) * (4096 - second[i]) >> 12);
                    }
                    break;
                }
                case 6: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = second[i];
                        // The threshold 2048 is half the 4096 scale, and a value of exactly 2048
                        // takes the screened branch.
                        out[i] = value < 2048 ? first[i] * value >> 11 : 4096 - ((4096 - first[i]) * (4096 - value) >> 11);
                    }
                    break;
                }
                case 7: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = first[i];
                        // Testing input 0 against 4096 first keeps the divisor 4096 - value from
                        // reaching zero.
                        out[i] = 4096 == value ? 4096 : (second[i] << 12) / (4096 - value);
                    }
                    break;
                }
                case 8: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = first[i];
                        // Parsed as ((4096 - second) << 12) / value, because shift has lower
                        // precedence than subtraction.
                        out[i] = value != 0 ? 4096 - (4096 - second[i] << 12) / value : 0;
                    }
                    break;
                }
                case 9: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        // Reading into locals first gives the same minimum as the inline form in
                        // getPixelRow.
                        int left = first[i];
                        int right = second[i];
                        out[i] = left < right ? left : right;
                    }
                    break;
                }
                case 10: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        out[i] = left > right ? left : right;
                    }
                    break;
                }
                case 11 : {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        out[i] = left > right ? left - right : right - left;
                    }
                    break;
                }
                case 12: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        // For 1024 and 1024: 2048 - (1048576 >> 11) = 2048 - 512 = 1536.
                        out[i] = left + right - (right * left >> 11);
                    }
                }
            }
        }
        // The returned array comes from getRow whether or not the switch wrote it.
        return out;
    }

    /**
     * Matches case 3, the product shifted right by 12.
     */
    static final int OP_MULTIPLY = 3;

    /**
     * Three-channel form of the blend. It fills the red, green and blue rows for y from the
     * channel rows of inputs 0 and 1, and treats each channel on its own with the single-channel
     * formulas. It requires dummy greater than 103; smaller values fail inside the per-pixel loops
     * of most cases. Runtime exceptions are wrapped with a label.
     */
    @Override
    int[][] getChildRows(int y, byte dummy) {
        try {
            // The three RGB rows come from the altBuffer row cache, with index 0 red, 1 green
            // and 2 blue. They are written only when altBuffer reports dirty.
            int[][] out = this.altBuffer.getRows(y, (byte) -37);
            // Channels are recombined only when dirty is set. Otherwise the three arrays are
            // returned as altBuffer holds them, and no child is read.
            if (this.altBuffer.dirty) {
                // The three-argument overload returns channel arrays indexed like out: 0 red, 1
                // green, 2 blue.
                int[][] first = this.getChildRows(0, y, -1789553062);
                int[][] second = this.getChildRows(1, y, -1605729962);
                // The nine channel rows are pulled out once, so each loop indexes flat int arrays.
                int[] outR = out[0];
                int[] outG = out[1];
                int[] outB = out[2];
                int[] firstR = first[0];
                int[] firstG = first[1];
                int[] firstB = first[2];
                int[] secondR = second[0];
                int[] secondG = second[1];
                int[] secondB = second[2];
                // Channels never mix. A pixel (4096, 0, 2048) multiplied by (2048, 2048, 2048)
                // gives (2048, 0, 1024).
                switch(-1302126235 * this.mode) {
                    case 1: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            // Red lists its operands in the other order, which does not change a
                            // sum.
                            outR[i] = secondR[i] + firstR[i];
                            outG[i] = firstG[i] + secondG[i];
                            outB[i] = firstB[i] + secondB[i];
                        }
                        break;
                    }
                    case 2: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            // From case 2 on, dummy is checked on every pixel; the add case above
                            // has no check.
                            if (dummy <= 103) {
                                while (true) {
                                    ;
                                }
                            }
                            outR[i] = firstR[i] - secondR[i];
                            outG[i] = firstG[i] - secondG[i];
                            outB[i] = firstB[i] - secondB[i];
                        }
                        break;
                    }
                    case 3: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            outR[i] = secondR[i] * firstR[i] >> 12;
                            outG[i] = secondG[i] * firstG[i] >> 12;
                            outB[i] = secondB[i] * firstB[i] >> 12;
                        }
                        break;
                    }
                    case 4: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int red = secondR[i];
                            int green = secondG[i];
                            int blue = secondB[i];
                            // Each channel guards its own divisor, so a zero in green alone gives
                            // 4096 in green while red and blue divide normally.
                            outR[i] = red != 0 ? (firstR[i] << 12) / red : 4096;
                            outG[i] = green != 0 ? (firstG[i] << 12) / green : 4096;
                            outB[i] = blue != 0 ? (firstB[i] << 12) / blue : 4096;
                        }
                        break;
                    }
                    case 5: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                while (true) {
                                    ;
                                }
                            }
                            // Applies the screen per channel. Black (0) in input 0 passes input 1
                            // through unchanged, channel by channel.
                            outR[i] = 4096 - ((4096 - firstR[i]) * (4096 - secondR[i]) >> 12);
                            outG[i] = 4096 - ((4096 - firstG[i]) * (4096 - secondG[i]) >> 12);
                            outB[i] = 4096 - ((4096 - firstB[i]) * (4096 - secondB[i]) >> 12);
                        }
                        break;
                    }
                    case 6: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int red = secondR[i];
                            int green = secondG[i];
                            int blue = secondB[i];
                            // Each channel picks its branch from its own input 1 value, so one
                            // pixel can be multiplied in red and screened in blue.
                            outR[i] = red < 2048 ? firstR[i] * red >> 11 : 4096 - ((4096 - firstR[i]) * (4096 - red) >> 11);
                            outG[i] = green < 2048 ? firstG[i] * green >> 11 : 4096 - ((4096 - firstG[i]) * (4096 - green) >> 11);
                            // Blue writes both products with swapped operands. Multiplication is
                            // commutative, so blue matches red and green.
                            outB[i] = blue < 2048 ? blue * firstB[i] >> 11 : 4096 - ((4096 - blue) * (4096 - firstB[i]) >> 11);
                        }
                        break;
                    }
                    case 7: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int red = firstR[i];
                            int green = firstG[i];
                            int blue = firstB[i];
                            // A channel equal to 4096 short-circuits to 4096, which keeps 4096 -
                            // red from being zero.
                            outR[i] = red == 4096 ? 4096 : (secondR[i] << 12) / (4096 - red);
                            outG[i] = 4096 == green ? 4096 : (secondG[i] << 12) / (4096 - green);
                            outB[i] = blue == 4096 ? 4096 : (secondB[i] << 12) / (4096 - blue);
                        }
                        break;
                    }
                    case 8: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int red = firstR[i];
                            int green = firstG[i];
                            int blue = firstB[i];
                            // The zero test is written the other way round from the single-channel
                            // methods but gives the same result, 0 whenever input 0 is 0.
                            outR[i] = red == 0 ? 0 : 4096 - (4096 - secondR[i] << 12) / red;
                            outG[i] = green == 0 ? 0 : 4096 - (4096 - secondG[i] << 12) / green;
                            outB[i] = blue == 0 ? 0 : 4096 - (4096 - secondB[i] << 12) / blue;
                        }
                        break;
                    }
                    case 9: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int leftRed = firstR[i];
                            int leftGreen = firstG[i];
                            int leftBlue = firstB[i];
                            int rightRed = secondR[i];
                            int rightGreen = secondG[i];
                            int rightBlue = secondB[i];
                            outR[i] = leftRed < rightRed ? leftRed : rightRed;
                            outG[i] = (leftGreen < rightGreen ? leftGreen : rightGreen);
                            outB[i] = (leftBlue < rightBlue ? leftBlue : rightBlue);
                        }
                        break;
                    }
                    case 10: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            int leftRed = firstR[i];
                            int leftGreen = firstG[i];
                            int leftBlue = firstB[i];
                            int rightRed = secondR[i];
                            int rightGreen = secondG[i];
                            int rightBlue = secondB[i];
                            // Here the dummy check runs only on the branch where input 0 is
                            // larger, in red and in green; blue has no check.
                            if (leftRed > rightRed) {
                                if (dummy <= 103) {
                                    while (true) {
                                        ;
                                    }
                                }
                                outR[i] = leftRed;
                            } else {
                                outR[i] = rightRed;
                            }
                            if (leftGreen > rightGreen) {
                                if (dummy <= 103) {
                                    throw new IllegalStateException();
                                }
                                outG[i] = leftGreen;
                            } else {
                                outG[i] = rightGreen;
                            }
                            // On a tie the right-hand value is stored, and it equals the left.
                            outB[i] = leftBlue > rightBlue ? leftBlue : rightBlue;
                        }
                        break;
                    }
                    case 11: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int leftRed = firstR[i];
                            int leftGreen = firstG[i];
                            int leftBlue = firstB[i];
                            int rightRed = secondR[i];
                            int rightGreen = secondG[i];
                            int rightBlue = secondB[i];
                            // Per-channel absolute difference, so (4096, 0, 1000) against (0,
                            // 4096, 3000) gives (4096, 4096, 2000).
                            outR[i] = leftRed > rightRed ? leftRed - rightRed : rightRed - leftRed;
                            outG[i] = leftGreen > rightGreen ? leftGreen - rightGreen : rightGreen - leftGreen;
                            outB[i] = leftBlue > rightBlue ? leftBlue - rightBlue : rightBlue - leftBlue;
                        }
                        break;
                    }
                    case 12: {
                        for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                            if (dummy <= 103) {
                                throw new IllegalStateException();
                            }
                            int leftRed = firstR[i];
                            int leftGreen = firstG[i];
                            int leftBlue = firstB[i];
                            int rightRed = secondR[i];
                            int rightGreen = secondG[i];
                            int rightBlue = secondB[i];
                            // Uses the same shift of 11 as the single-channel case: 4096 and 2048
                            // give 6144 - (8388608 >> 11) = 6144 - 4096 = 2048.
                            outR[i] = leftRed + rightRed - (leftRed * rightRed >> 11);
                            outG[i] = leftGreen + rightGreen - (leftGreen * rightGreen >> 11);
                            outB[i] = leftBlue + rightBlue - (leftBlue * rightBlue >> 11);
                        }
                    }
                }
            }
            // Returns the altBuffer arrays, written here only when dirty was set.
            return out;
        } catch (RuntimeException e) {
            // Wraps any runtime failure, such as a failed dummy check, with a label and rethrows
            // it.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahe.a(").append(')').toString());
        }
    }

    /**
     * Matches case 4, input 0 divided by input 1, which returns 4096 for a zero divisor.
     */
    static final int OP_DIVIDE = 4;

    /**
     * Matches case 5, the screen formula.
     */
    static final int OP_SCREEN = 5;

    /**
     * Applies one setting by id. Id 0 replaces mode with the read value times -1399379859, and id
     * 1 sets packed to whether the read value equals 1. Any other id reads nothing and changes
     * nothing. If the value for id 1 is 1 and state equals 2079652754, IllegalStateException is
     * thrown, wrapped and rethrown, and packed keeps its old value.
     */
    @Override
    void readNodeEntry(int id, Buffer reader, int state) {
        try {
            switch(id) {
                case 0: {
                    // The read value is not range-checked here. One that decodes outside 1 to 12
                    // makes every blend return its rows unwritten.
                    this.mode = reader.readValue((short) 10899) * -1399379859;
                    break;
                }
                case 1: {
                    boolean value;
                    if (reader.readValue((short) 1506) == 1) {
                        // This check runs only on the true branch, so a read value other than 1
                        // never triggers it.
                        if (state == 2079652754) {
                            throw new IllegalStateException();
                        }
                        value = true;
                    } else {
                        value = false;
                    }
                    // Any read value other than 1, including 0 and 2, leaves packed false.
                    this.packed = value;
                    break;
                }
            }
        } catch (RuntimeException e) {
            // Wraps failures from reader or the state check with a label.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahe.z(").append(')').toString());
        }
    }

    /**
     * Matches case 1, the unclamped sum.
     */
    static final int OP_ADD = 1;

    /**
     * Matches case 7, input 1 divided by 4096 minus input 0.
     */
    static final int OP_INVERSE_DIVIDE = 7;

    /**
     * Matches case 2, input 0 minus input 1.
     */
    static final int OP_SUBTRACT = 2;

    /**
     * Matches case 8, 4096 minus the inverse of input 1 divided by input 0.
     */
    static final int OP_INVERSE_SCREEN = 8;

    /**
     * Matches case 10, the larger of the two inputs.
     */
    static final int OP_MAX = 10;

    /**
     * Matches case 11, the absolute difference.
     */
    static final int OP_DIFFERENCE = 11;

    /**
     * Matches case 12, the sum less the product shifted by 11.
     */
    static final int OP_ADD_MINUS_PRODUCT = 12;

    /**
     * Matches case 6, which branches on input 1 against 2048.
     */
    static final int OP_ALPHA_BLEND = 6;

    // Stored encoded; the operation is -1302126235 * mode
    int mode;

    /**
     * Sets mode from id 0 and packed from id 1 as readNodeEntry does, but without the state check
     * or exception wrapping. onDetach, onAttach, onSetup and onUpdate below repeat this logic,
     * each with a different argument to readValue.
     */
    @Override
    void onLink(int id, Buffer reader) {
        switch(id) {
             case 0: {
                 // A value is read only for ids 0 and 1; other ids leave reader untouched.
                 this.mode = reader.readValue((short) 5745) * -1399379859;
                 break;
             }
             case 1: {
                 this.packed = reader.readValue((short) 22187) == 1;
             }
        }
    }

    /**
     * Another copy of the single-channel blend. The weight argument serves as the row index for
     * primaryBuffer.getRow and for both getChildRow calls, and the case formulas match getAltRow
     * one for one.
     */
    @Override
    int[] getColumnData(int weight) {
        int[] out = this.primaryBuffer.getRow(weight, -2042196453);
        // When the row is already held, it is returned as getRow gave it, and no child is fetched.
        if (this.primaryBuffer.miss) {
            int[] first = this.getChildRow(0, weight, (short) -8473);
            int[] second = this.getChildRow(1, weight, (short) -5216);
            // mode is decoded once per call, so every index in the row gets the same operation.
            switch(-1302126235 * this.mode) {
                case 1: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = first[i] + second[i];
                    }
                    break;
                }
                case 2: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = first[i] - second[i];
                    }
                    break;
                }
                case 3: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = first[i] * second[i] >> 12;
                    }
                    break;
                }
                case 4: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = second[i];
                        // First 3072 over second 1024 gives (3072 << 12) / 1024 = 12288, three
                        // times 4096. The divide is not clamped.
                        out[i] = value != 0 ? (first[i] << 12) / value : 4096;
                    }
                    break;
                }
                case 5: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        out[i] = 4096 - ((4096 - first[i]) * (4096 - second[i]) >> 12);
                    }
                    break;
                }
                case 6: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = second[i];
                        // For first 4096 and second 1024: 4096 * 1024 >> 11 = 2048.
                        out[i] = value < 2048 ? first[i] * value >> 11 : 4096 - ((4096 - first[i]) * (4096 - value) >> 11);
                    }
                    break;
                }
                case 7: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = first[i];
                        // A first value of 0 leaves input 1 unchanged: (second << 12) / 4096 =
                        // second.
                        out[i] = 4096 == value ? 4096 : (second[i] << 12) / (4096 - value);
                    }
                    break;
                }
                case 8: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int value = first[i];
                        // A first value of 4096 passes input 1 through: 4096 - ((4096 - second) <<
                        // 12) / 4096 = second.
                        out[i] = value != 0 ? 4096 - (4096 - second[i] << 12) / value : 0;
                    }
                    break;
                }
                case 9: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        // Min and max read both inputs at the same index, so each child row must
                        // be at least as long as the loop bound.
                        out[i] = left < right ? left : right;
                    }
                    break;
                }
                case 10: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        out[i] = left > right ? left : right;
                    }
                    break;
                }
                case 11: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        out[i] = left > right ? left - right : right - left;
                    }
                    break;
                }
                case 12: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int left = first[i];
                        int right = second[i];
                        // Symmetric in its inputs, like cases 1, 3, 5 and 9 to 11. Swapping the
                        // children changes only cases 2, 4, 6, 7 and 8.
                        out[i] = left + right - (right * left >> 11);
                    }
                }
            }
        }
        // The array from getRow is returned whether or not it was rebuilt.
        return out;
    }

    static final boolean ENABLED_DEFAULT = false;

    /**
     * The same three-channel blend as getChildRows(int, byte), for row y, but with no check value
     * and no exception wrapping. Its inputs come from the three-argument getChildRows for children
     * 0 and 1.
     */
    @Override
    int[][] getGroupRows(int y) {
        // The RGB version writes into the altBuffer rows and uses them only when
        // altBuffer.dirty is set.
        int[][] out = this.altBuffer.getRows(y, (byte) -122);
        // When dirty is clear, both child reads and all arithmetic are skipped.
        if (this.altBuffer.dirty) {
            int[][] first = this.getChildRows(0, y, 1463040883);
            int[][] second = this.getChildRows(1, y, -2047667451);
            int[] outR = out[0];
            int[] outG = out[1];
            int[] outB = out[2];
            int[] firstR = first[0];
            int[] firstG = first[1];
            int[] firstB = first[2];
            int[] secondR = second[0];
            int[] secondG = second[1];
            int[] secondB = second[2];
            // mode is decoded once, so all three channels of every pixel share one operation.
            switch(-1302126235 * this.mode) {
                case 1: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = secondR[i] + firstR[i];
                        outG[i] = firstG[i] + secondG[i];
                        outB[i] = firstB[i] + secondB[i];
                    }
                    break;
                }
                case 2: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = firstR[i] - secondR[i];
                        outG[i] = firstG[i] - secondG[i];
                        outB[i] = firstB[i] - secondB[i];
                    }
                    break;
                }
                case 3: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = secondR[i] * firstR[i] >> 12;
                        outG[i] = secondG[i] * firstG[i] >> 12;
                        // Operand order differs across channels in several cases. Each such pair
                        // is a sum or a product, so the results are unaffected.
                        outB[i] = firstB[i] * secondB[i] >> 12;
                    }
                    break;
                }
                case 4: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = secondR[i];
                        int green = secondG[i];
                        int blue = secondB[i];
                        // Divides per channel: a red pair of 1024 over 2048 gives 2048, and a zero
                        // in any channel of input 1 gives 4096 in that channel only.
                        outR[i] = red != 0 ? (firstR[i] << 12) / red : 4096;
                        outG[i] = green != 0 ? (firstG[i] << 12) / green : 4096;
                        outB[i] = blue != 0 ? (firstB[i] << 12) / blue : 4096;
                    }
                    break;
                }
                case 5: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = 4096 - ((4096 - firstR[i]) * (4096 - secondR[i]) >> 12);
                        outG[i] = 4096 - ((4096 - firstG[i]) * (4096 - secondG[i]) >> 12);
                        outB[i] = 4096 - ((4096 - firstB[i]) * (4096 - secondB[i]) >> 12);
                    }
                    break;
                }
                case 6: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = secondR[i];
                        int green = secondG[i];
                        int blue = secondB[i];
                        // Red branches on its own input 1 value: a red of 1024 takes the multiply
                        // branch even when green and blue take the screen branch.
                        outR[i] = red < 2048 ? firstR[i] * red >> 11 : 4096 - ((4096 - firstR[i]) * (4096 - red) >> 11);
                        outG[i] = green < 2048 ? firstG[i] * green >> 11 : 4096 - ((4096 - firstG[i]) * (4096 - green) >> 11);
                        outB[i] = blue < 2048 ? blue * firstB[i] >> 11 : 4096 - ((4096 - blue) * (4096 - firstB[i]) >> 11);
                    }
                    break;
                }
                case 7: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = firstR[i];
                        int green = firstG[i];
                        int blue = firstB[i];
                        // Any channel of input 0 at 4096 short-circuits that channel to 4096.
                        outR[i] = red == 4096 ? 4096 : (secondR[i] << 12) / (4096 - red);
                        outG[i] = 4096 == green ? 4096 : (secondG[i] << 12) / (4096 - green);
                        outB[i] = blue == 4096 ? 4096 : (secondB[i] << 12) / (4096 - blue);
                    }
                    break;
                }
                case 8: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = firstR[i];
                        int green = firstG[i];
                        int blue = firstB[i];
                        // Gives 0 in a channel where input 0 is 0; otherwise it applies 4096 minus
                        // the scaled inverse of input 1.
                        outR[i] = red != 0 ? 4096 - (4096 - secondR[i] << 12) / red : 0;
                        outG[i] = green != 0 ? 4096 - (4096 - secondG[i] << 12) / green : 0;
                        outB[i] = blue != 0 ? 4096 - (4096 - secondB[i] << 12) / blue : 0;
                    }
                    break;
                }
                case 9: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Green and blue are wrapped in redundant parentheses but compute the same
                        // minimum as red.
                        outR[i] = leftRed < rightRed ? leftRed : rightRed;
                        outG[i] = (leftGreen < rightGreen ? leftGreen : rightGreen);
                        outB[i] = (leftBlue < rightBlue ? leftBlue : rightBlue);
                    }
                    break;
                }
                case 10: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Maximum per channel, so (4096, 0, 1000) against (0, 4096, 3000) gives
                        // (4096, 4096, 3000).
                        outR[i] = leftRed > rightRed ? leftRed : rightRed;
                        outG[i] = leftGreen > rightGreen ? leftGreen : rightGreen;
                        outB[i] = leftBlue > rightBlue ? leftBlue : rightBlue;
                    }
                    break;
                }
                case 11: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Unsigned distance per channel, computed from whichever input is larger.
                        outR[i] = leftRed > rightRed ? leftRed - rightRed : rightRed - leftRed;
                        outG[i] = leftGreen > rightGreen ? leftGreen - rightGreen : rightGreen - leftGreen;
                        outB[i] = leftBlue > rightBlue ? leftBlue - rightBlue : rightBlue - leftBlue;
                    }
                    break;
                }
                case 12: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Red 1024 with 1024 gives 2048 - 512 = 1536, and so on for each channel
                        // independently.
                        outR[i] = leftRed + rightRed - (leftRed * rightRed >> 11);
                        outG[i] = leftGreen + rightGreen - (leftGreen * rightGreen >> 11);
                        outB[i] = leftBlue + rightBlue - (leftBlue * rightBlue >> 11);
                    }
                }
            }
        }
        // Returns the altBuffer arrays, written only when dirty was set.
        return out;
    }

    /**
     * Sets mode from id 0 and packed from id 1 exactly as onLink does; only the argument to
     * readValue differs.
     */
    @Override
    void onDetach(int id, Buffer reader) {
        switch(id) {
            case 0: {
                this.mode = reader.readValue((short) 17483) * -1399379859;
                break;
            }
            case 1: {
                this.packed = reader.readValue((short) 7192) == 1;
            }
        }
    }

    /**
     * The same two settings as onLink, with its own readValue argument.
     */
    @Override
    void onAttach(int id, Buffer reader) {
        switch(id) {
            case 0: {
                this.mode = reader.readValue((short) 3098) * -1399379859;
                break;
            }
            case 1: {
                this.packed = reader.readValue((short) 19158) == 1;
            }
        }
    }

    /**
     * The same id-to-field mapping as the other hooks: id 0 sets mode, id 1 sets packed.
     */
    @Override
    void onSetup(int id, Buffer reader) {
        switch(id) {
            case 0: {
                this.mode = reader.readValue((short) 19796) * -1399379859;
                break;
            }
            case 1: {
                this.packed = reader.readValue((short) 16699) == 1;
            }
        }
    }

    /**
     * The same id-to-field mapping again, so each hook can reset both fields whenever it runs.
     */
    @Override
    void onUpdate(int id, Buffer reader) {
        switch(id) {
            case 0: {
                this.mode = reader.readValue((short) 27566) * -1399379859;
                break;
            }
            case 1: {
                this.packed = reader.readValue((short) 7896) == 1;
            }
        }
    }

    /**
     * Builds the layer and gives mode an encoded starting value before any read hook runs.
     */
    public CompositeLayer() {
        // Passes 2 and false to BaseLayer; the blends here read children 0 and 1.
        super(2, false);
        try {
            // An encoded value in the same form the read hooks store, decoded by the switches with
            // -1302126235.
            this.mode = 193655438;
        } catch (RuntimeException e) {
            // Wraps any runtime failure during construction with a label and rethrows it.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahe.<init>(").append(')').toString());
        }
    }

    /**
     * Another copy of the three-channel blend. The weight argument serves as the row index for
     * altBuffer.getRows and for both child fetches, and the cases match getGroupRows one for one.
     */
    @Override
    int[][] getGroupBlocks(int weight) {
        int[][] out = this.altBuffer.getRows(weight, (byte) -9);
        // Children are fetched only inside this branch, so a clean row costs a single getRows
        // call.
        if (this.altBuffer.dirty) {
            int[][] first = this.getChildRows(0, weight, 25046274);
            int[][] second = this.getChildRows(1, weight, -114097907);
            int[] outR = out[0];
            int[] outG = out[1];
            int[] outB = out[2];
            int[] firstR = first[0];
            int[] firstG = first[1];
            int[] firstB = first[2];
            int[] secondR = second[0];
            int[] secondG = second[1];
            int[] secondB = second[2];
            // A mode outside 1 to 12 leaves all three rows unwritten.
            switch(-1302126235 * this.mode) {
                case 1: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = secondR[i] + firstR[i];
                        outG[i] = firstG[i] + secondG[i];
                        outB[i] = firstB[i] + secondB[i];
                    }
                    break;
                }
                case 2: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = firstR[i] - secondR[i];
                        outG[i] = firstG[i] - secondG[i];
                        outB[i] = firstB[i] - secondB[i];
                    }
                    break;
                }
                case 3: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        // Product per channel: (4096, 2048, 0) times (2048, 2048, 4096) gives
                        // (2048, 1024, 0).
                        outR[i] = secondR[i] * firstR[i] >> 12;
                        outG[i] = secondG[i] * firstG[i] >> 12;
                        outB[i] = secondB[i] * firstB[i] >> 12;
                    }
                    break;
                }
                case 4: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = secondR[i];
                        int green = secondG[i];
                        int blue = secondB[i];
                        // A zero channel in input 1 yields 4096 for that channel instead of
                        // dividing.
                        outR[i] = red != 0 ? (firstR[i] << 12) / red : 4096;
                        outG[i] = green != 0 ? (firstG[i] << 12) / green : 4096;
                        outB[i] = blue != 0 ? (firstB[i] << 12) / blue : 4096;
                    }
                    break;
                }
                case 5: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        outR[i] = 4096 - ((4096 - firstR[i]) * (4096 - secondR[i]) >> 12);
                        outG[i] = 4096 - ((4096 - firstG[i]) * (4096 - secondG[i]) >> 12);
                        outB[i] = 4096 - ((4096 - firstB[i]) * (4096 - secondB[i]) >> 12);
                    }
                    break;
                }
                case 6: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = secondR[i];
                        int green = secondG[i];
                        int blue = secondB[i];
                        // Blue has its operands swapped in both branches; the multiplications give
                        // the same values.
                        outR[i] = red < 2048 ? firstR[i] * red >> 11 : 4096 - ((4096 - firstR[i]) * (4096 - red) >> 11);
                        outG[i] = green < 2048 ? firstG[i] * green >> 11 : 4096 - ((4096 - firstG[i]) * (4096 - green) >> 11);
                        outB[i] = blue < 2048 ? blue * firstB[i] >> 11 : 4096 - ((4096 - blue) * (4096 - firstB[i]) >> 11);
                    }
                    break;
                }
                case 7: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = firstR[i];
                        int green = firstG[i];
                        int blue = firstB[i];
                        // The divisor 4096 - red is nonzero because red equal to 4096 has already
                        // returned 4096.
                        outR[i] = red == 4096 ? 4096 : (secondR[i] << 12) / (4096 - red);
                        outG[i] = 4096 == green ? 4096 : (secondG[i] << 12) / (4096 - green);
                        outB[i] = blue == 4096 ? 4096 : (secondB[i] << 12) / (4096 - blue);
                    }
                    break;
                }
                case 8: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int red = firstR[i];
                        int green = firstG[i];
                        int blue = firstB[i];
                        // Red 4096 with input 1 red 1000 gives 4096 - (3096 << 12) / 4096 = 1000.
                        outR[i] = red != 0 ? 4096 - (4096 - secondR[i] << 12) / red : 0;
                        outG[i] = green != 0 ? 4096 - (4096 - secondG[i] << 12) / green : 0;
                        outB[i] = blue != 0 ? 4096 - (4096 - secondB[i] << 12) / blue : 0;
                    }
                    break;
                }
                case 9: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // On a tie the right-hand value is chosen, and it is the same number.
                        outR[i] = leftRed < rightRed ? leftRed : rightRed;
                        outG[i] = (leftGreen < rightGreen ? leftGreen : rightGreen);
                        outB[i] = (leftBlue < rightBlue ? leftBlue : rightBlue);
                    }
                    break;
                }
                case 10: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Per-channel maximum, with the same result as getGroupRows.
                        outR[i] = leftRed > rightRed ? leftRed : rightRed;
                        outG[i] = leftGreen > rightGreen ? leftGreen : rightGreen;
                        outB[i] = leftBlue > rightBlue ? leftBlue : rightBlue;
                    }
                    break;
                }
                case 11: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Per-channel absolute difference, with no clamping.
                        outR[i] = leftRed > rightRed ? leftRed - rightRed : rightRed - leftRed;
                        outG[i] = leftGreen > rightGreen ? leftGreen - rightGreen : rightGreen - leftGreen;
                        outB[i] = leftBlue > rightBlue ? leftBlue - rightBlue : rightBlue - leftBlue;
                    }
                    break;
                }
                case 12: {
                    for(int i = 0; i < Geometry.width * -1068605701; ++i) {
                        int leftRed = firstR[i];
                        int leftGreen = firstG[i];
                        int leftBlue = firstB[i];
                        int rightRed = secondR[i];
                        int rightGreen = secondG[i];
                        int rightBlue = secondB[i];
                        // Two channels at 4096 give 8192 - 8192 = 0, and two at 0 give 0.
                        outR[i] = leftRed + rightRed - (leftRed * rightRed >> 11);
                        outG[i] = leftGreen + rightGreen - (leftGreen * rightGreen >> 11);
                        outB[i] = leftBlue + rightBlue - (leftBlue * rightBlue >> 11);
                    }
                }
            }
        }
        // Returns the altBuffer arrays, recomputed only when dirty was set.
        return out;
    }

    // Pops an id from the script's int stack and dispatches it
    static final void dispatchTask(ScriptState state, int pc) {
        // Any runtime failure in the pop or the dispatch is wrapped below.
        try {
            // The stored stack pointer is moved by its encoded step before the read, because the
            // compound assignment yields the new value. The element read is the one at the decoded
            // index after the move.
            int i = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // Passes the Codec.decode result, the scriptTable entry chosen by the id's upper 16
            // bits, and the state on to Dispatcher.applyNameOption. An id whose upper bits fall
            // outside scriptTable raises an index exception, which is then wrapped.
            Dispatcher.applyNameOption(Codec.decode(i, -1999961220), Tables2.scriptTable[i >> 16], state, -1237246087);
        } catch (RuntimeException e) {
            // Wraps any failure with a label and rethrows what ExceptionWrapper.wrap returns.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahe.nv(").append(')').toString());
        }
    }

}
