package b6;

/**
 * Spi 接口，提供服务开启和停止控制的能力
 *
 */
@annotation.SpiInterface
public interface ServiceControl {

    /**
     * 开启服务
     */
    void start();

    /**
     * 停止服务
     */
    void stop();
}
