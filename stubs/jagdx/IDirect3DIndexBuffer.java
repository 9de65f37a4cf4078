package jagdx;

public class IDirect3DIndexBuffer {
}
