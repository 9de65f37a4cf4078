package jagdx;

public class IDirect3DSwapChain {
}
