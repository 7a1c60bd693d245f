package syvelio.app.base.service;

/**
 * 一条统计上报：上报地址和描述
 */
public class ABReport
{
    // 上报地址，数据已编码在地址中
    private String url;
    // 描述，用于日志
    private String description;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
