/*
 * Holds the description of one cache directory as a plain mutable bean: name, depth, author,
 * description, relative and absolute paths, and a feature string, each set and read through its
 * own accessors. Nothing here validates or links the fields; for example, the two paths are stored
 * independently, so setting one does not update the other.
 */
package syvelio.mage.cachedir;

/**
 * 文件目录缓存类
 */
public class CacheDir
{
    // 缓存目录的名称
    private String name;

    // 缓存目录的深度
    private int depth = -1;

    // 缓存目录的作者
    private String author;

    // 缓存目录的描述
    private String desc;

    // 缓存目录相对路径
    private String relativePath;

    // 缓存目录绝对路径
    private String absolutePath;

    // 缓存目录存放的缓存资源特征
    private String feature;

    public CacheDir()
    {
    }

    public CacheDir(int depth)
    {
        this.depth = depth;
    }

    public String getAbsolutePath()
    {
        return absolutePath;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getName()
    {
        return name;
    }

    public String getRelativePath()
    {
        return relativePath;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRelativePath(String relativePath)
    {
        this.relativePath = relativePath;
    }

    @Override
    public String toString()
    {
        return "CacheDir{" +
                "name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", desc='" + desc + '\'' +
                ", relativePath='" + relativePath + '\'' +
                ", absolutePath='" + absolutePath + '\'' +
                ", feature='" + feature + '\'' +
                '}';
    }

    public void setAbsolutePath(String absolutePath)
    {
        this.absolutePath = absolutePath;
    }

    public String getFeature()
    {
        return feature;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setFeature(String feature)
    {
        this.feature = feature;
    }
}
