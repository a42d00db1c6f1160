package b6;

/**
 * Spi 接口：提供requestCode
 *
 */
@annotation.SpiInterface
public interface RequestCodeProvider {

    /**
     * 获取requestCode
     */
    int getRequestCode();
}
